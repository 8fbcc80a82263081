/*
 * A mantra record that can travel in Intent extras through Parcelable. The parcel constructor
 * reads the five fields in exactly the order writeToParcel writes them.
 */
package com.lanmevo.mantra.data.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One mantra. download_status says whether it plays from local_path (true) or from link.
 */
class MusicModel(
    var title: String? = null,
    var author: String? = null,
    var link: String? = null,
    var local_path: String? = null,
    var download_status: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readInt() == 1)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(author)
        dest.writeString(link)
        dest.writeString(local_path)
        // The flag travels as an int, 1 or 0, and reading compares it with 1 to restore it.
        dest.writeInt(if (download_status) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable contract looks
         * it up by name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MusicModel> {
            override fun createFromParcel(parcel: Parcel) = MusicModel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<MusicModel>(size)
        }
    }
}
