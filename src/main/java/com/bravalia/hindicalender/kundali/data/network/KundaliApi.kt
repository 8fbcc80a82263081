/*
 * Retrofit interface for single-profile kundali reports, each posted as form fields, plus
 * birthFields, which turns a Profile into those fields. The two typed reports match the fields
 * AboutProfileLocal stores. getReport takes the report name as the URL path for reports that reply
 * with a list of suggestions.
 */
package com.bravalia.hindicalender.kundali.data.network

import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.AscDataModel
import com.bravalia.hindicalender.kundali.data.network.models.response.NumeroTable
import com.bravalia.hindicalender.kundali.data.network.models.response.Suggestion
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface KundaliApi {
    @FormUrlEncoded
    @POST("general_ascendant_report")
    suspend fun getAscReport(@FieldMap fields: Map<String, String>): AscDataModel

    @FormUrlEncoded
    @POST("numero_table")
    suspend fun getNumeroTable(@FieldMap fields: Map<String, String>): NumeroTable

    /**
     * The report name becomes the last path segment, so "manglik" posts to the base URL plus
     * manglik.
     */
    @FormUrlEncoded
    @POST("{report}")
    suspend fun getReport(@Path("report") report: String, @FieldMap fields: Map<String, String>): ArrayList<Suggestion>
}

/** Birth details of a profile as the form fields of the kundali API. */
fun birthFields(profile: Profile): Map<String, String> {
    // birthDate needs three dash-separated parts and birthTime two colon-separated parts. For
    // example, "05-11-1990" and "14:30" give day 05, month 11, year 1990, hour 14 and min 30, all
    // sent as text.
    val (day, month, year) = profile.birthDate.split("-")
    val (hour, min) = profile.birthTime.split(":")
    return mapOf(
        "day" to day, "month" to month, "year" to year, "hour" to hour, "min" to min, "name" to profile.name,
        "lat" to "${profile.latitude}", "lon" to "${profile.longitude}", "tzone" to profile.timeZone.orEmpty()
    )
}
