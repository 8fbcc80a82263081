/*
 * Fetches match reports by posting the birth details of a male and a female profile as one JSON
 * body, and reads stored profiles from Room. Each public report method goes through call. call
 * builds the body from birth and runs the MatchApi method inside safeCall, so results arrive as
 * Either.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile

import android.app.Application
import com.CalendarApplication
import com.bravalia.hindicalender.kundali.data.local.dbDispatcher
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.KundaliApiClient
import com.bravalia.hindicalender.kundali.data.network.MatchApi
import kotlinx.coroutines.withContext

/** The match reports of the kundali API for a male and a female profile, and the stored profiles. */
class MatchProfileRepository(private val application: Application) {

    /**
     * Created on first use from the shared Retrofit instance.
     */
    private val api: MatchApi by lazy { KundaliApiClient.retrofit.create(MatchApi::class.java) }

    /**
     * A null profile yields null, so that partner's entry in the body holds null. Latitude and
     * longitude stay numbers here, unlike in birthFields, which turns them into text.
     */
    private fun birth(p: Profile?) = p?.let {
        mapOf(
            "name" to it.name, "date" to it.birthDate, "time" to it.birthTime, "place" to it.placeName,
            "lat" to it.latitude, "lon" to it.longitude, "tzone" to it.timeZone
        )
    }

    /** Posts the birth details of both partners (either may be left out) to one match report. */
    private suspend fun <T> call(m: Profile?, f: Profile?, request: suspend MatchApi.(Map<String, Any?>) -> T) =
        KundaliApiClient.safeCall { api.request(mapOf("male" to birth(m), "female" to birth(f))) }

    /**
     * Each method passes a MatchApi member as the request lambda, and call invokes it as an
     * extension on api.
     */
    suspend fun getMatchPercentage(m: Profile, f: Profile) = call(m, f) { matchPercentage(it) }
    suspend fun getAshtakootDetails(m: Profile, f: Profile) = call(m, f) { ashtakootPoints(it) }
    suspend fun getMatchAstroDetails(m: Profile, f: Profile) = call(m, f) { astroDetails(it) }
    suspend fun getBirthDetails(m: Profile, f: Profile) = call(m, f) { birthDetails(it) }
    suspend fun getMatchDashKootDetails(m: Profile, f: Profile) = call(m, f) { dashakootPoints(it) }
    suspend fun getMatchDetailReport(m: Profile, f: Profile) = call(m, f) { detailedReport(it) }
    suspend fun getMatchMakingDetails(m: Profile, f: Profile) = call(m, f) { makingReport(it) }
    suspend fun getMatchMangalikDetails(m: Profile, f: Profile) = call(m, f) { manglikReport(it) }
    suspend fun getMatchObstraction(m: Profile, f: Profile) = call(m, f) { obstructions(it) }
    suspend fun getMatchSimpleReport(m: Profile, f: Profile) = call(m, f) { simpleReport(it) }
    suspend fun getPartnerDetails(m: Profile, f: Profile) = call(m, f) { partnerReport(it) }

    /**
     * isMale true sends partner=male as a query parameter, and false sends female; both profiles
     * are posted either way.
     */
    suspend fun getPapasyam(male: Profile?, female: Profile?, isMale: Boolean) =
        call(male, female) { papasamyam(it, if (isMale) "male" else "female") }

    /**
     * Runs the DAO lookup inside withContext(dbDispatcher) and returns its nullable result.
     */
    suspend fun getProfile(id: Int): Profile? = withContext(dbDispatcher) {
        CalendarApplication.getDatabase().profileDao().getProfile(id)
    }
}
