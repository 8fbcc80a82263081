/*
 * Retrofit interface for searching places by text and for looking up the time zone at a
 * coordinate; PlaceViewModel builds it against its own base URL.
 */
package com.bravalia.hindicalender.kundali.data.network

import com.bravalia.hindicalender.kundali.data.network.models.response.LocationData
import com.bravalia.hindicalender.kundali.data.network.models.response.TimeZoneModel
import retrofit2.http.GET
import retrofit2.http.Query

interface PlaceApi {
    @GET("search")
    suspend fun search(@Query("q") query: String): LocationData

    @GET("timezone")
    suspend fun timeZone(@Query("lat") latitude: Double, @Query("lon") longitude: Double): TimeZoneModel
}
