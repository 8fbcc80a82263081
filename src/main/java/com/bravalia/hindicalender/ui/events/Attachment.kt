package com.bravalia.hindicalender.ui.events

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A file attached to an event: a picked content uri or the url of an uploaded file (id set), and
 * its kind (1 image, 2 audio, 3 video, 0 other).
 */
class Attachment() : Parcelable {
    var uri: Uri? = null
    var id: String? = null
    var fileTypeCode: Int = 0

    constructor(parcel: Parcel) : this() {
        uri = parcel.readParcelable(Uri::class.java.classLoader)
        id = parcel.readString()
        fileTypeCode = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(id)
        parcel.writeInt(fileTypeCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Attachment> {
        override fun createFromParcel(parcel: Parcel) = Attachment(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Attachment>(size)
    }
}
