/*
 * Models for place search replies: LocationData wraps a nullable list of Candidate places, each
 * with coordinates and an optional time zone. Candidate implements Parcelable by hand. Its Parcel
 * constructor must read the six fields in the order writeToParcel writes them.
 */
package com.bravalia.hindicalender.kundali.data.network.models.response

import android.os.Parcel
import android.os.Parcelable

class Candidate(
    var name: String?,
    var state: String?,
    var country: String?,
    var latitude: Double,
    var longitude: Double,
    var timeZone: String?
) : Parcelable {

    constructor(p: Parcel) : this(p.readString(), p.readString(), p.readString(), p.readDouble(), p.readDouble(), p.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(state)
        dest.writeString(country)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(timeZone)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Candidate> {
            override fun createFromParcel(p: Parcel) = Candidate(p)
            // arrayOfNulls gives the Array<Candidate?> the Creator contract expects.
            override fun newArray(size: Int) = arrayOfNulls<Candidate>(size)
        }
    }
}

class LocationData(val candidates: ArrayList<Candidate>?)

/** Time zone of a place, in hours from UTC ("5.5"). */
class TimeZoneModel(val timezone: String?)
