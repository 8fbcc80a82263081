package com.bravalia.hindicalender.kundali.data.network

import com.bravalia.hindicalender.kundali.data.network.models.response.*
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** Birth details of both partners by "male" and "female" (name, date, time, place, lat, lon, tzone). */
typealias Partners = Map<String, Any?>

/** Match reports of the kundali API; each call posts the birth details of both partners. */
@JvmSuppressWildcards
interface MatchApi {
    @POST("match/match_percentage") suspend fun matchPercentage(@Body partners: Partners): MatchPercentage
    @POST("match/ashtakoot_points") suspend fun ashtakootPoints(@Body partners: Partners): AshtakootDetails
    @POST("match/astro_details") suspend fun astroDetails(@Body partners: Partners): MatchAstroDetails
    @POST("match/birth_details") suspend fun birthDetails(@Body partners: Partners): MatchBirthDetails
    @POST("match/dashakoot_points") suspend fun dashakootPoints(@Body partners: Partners): MatchDashKootDetails
    @POST("match/detailed_report") suspend fun detailedReport(@Body partners: Partners): MatchDetailReport
    @POST("match/making_report") suspend fun makingReport(@Body partners: Partners): MatchMakingDetails
    @POST("match/manglik_report") suspend fun manglikReport(@Body partners: Partners): MatchMangalikDetails
    @POST("match/obstructions") suspend fun obstructions(@Body partners: Partners): MatchObstraction
    @POST("match/simple_report") suspend fun simpleReport(@Body partners: Partners): MatchSimpleReport
    @POST("match/partner_report") suspend fun partnerReport(@Body partners: Partners): PartnerDetails
    /** partner is "male" or "female": whose papasamyam to work out. */
    @POST("match/papasamyam_details")
    suspend fun papasamyam(@Body partners: Partners, @Query("partner") partner: String): PapaSamyam
}
