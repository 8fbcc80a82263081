/*
 * View model for choosing a birth place. It searches places by text, fetches the time zone of a
 * chosen Candidate, and publishes results through LiveData. It builds PlaceApi from a copy of the
 * shared Retrofit instance pointed at the place server. Time-zone failures are reported on the
 * inherited error LiveData.
 */
package com.bravalia.hindicalender.kundali.ui.profiles

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravalia.hindicalender.dailyshare.network.ServerConfig
import com.bravalia.hindicalender.kundali.common.BaseAndroidViewModel
import com.bravalia.hindicalender.kundali.data.network.KundaliApiClient
import com.bravalia.hindicalender.kundali.data.network.PlaceApi
import com.bravalia.hindicalender.kundali.data.network.models.response.Candidate
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel
import com.bravalia.hindicalender.kundali.data.network.models.response.LocationData
import com.bravalia.hindicalender.kundali.data.network.models.response.TimeZoneModel
import kotlinx.coroutines.launch

class PlaceViewModel(app: Application) : BaseAndroidViewModel(app) {
    /**
     * newBuilder keeps the Gson converter of the kundali instance and only replaces the base URL.
     */
    private val api = KundaliApiClient.retrofit.newBuilder().baseUrl(ServerConfig.PLACE_BASE_URL).build()
        .create(PlaceApi::class.java)
    private val locationData = MutableLiveData<LocationData?>()
    private val timeZoneData = MutableLiveData<TimeZoneModel>()

    fun getLocationData(): LiveData<LocationData?> = locationData

    fun getTimeZoneData(): LiveData<TimeZoneModel> = timeZoneData

    fun getErrorData(): LiveData<ErrorModel?> = errorLiveData

    /**
     * Sets locationData.value, which LiveData allows only on the main thread, so call this from a
     * main-thread coroutine. A failure is returned to the caller and is not posted to the error
     * LiveData.
     */
    suspend fun searchLocations(query: String): Either<ErrorModel, LocationData> {
        val result = KundaliApiClient.safeCall { api.search(query) }
        if (result is Either.Right) locationData.value = result.response
        return result
    }

    fun fetchTimeZone(candidate: Candidate) {
        viewModelScope.launch {
            when (val result = KundaliApiClient.safeCall { api.timeZone(candidate.latitude, candidate.longitude) }) {
                is Either.Left -> errorLiveData.value = result.error
                is Either.Right -> timeZoneData.value = result.response
            }
        }
    }
}
