/*
 * Gson response models for the reports MatchApi returns. Every property has a default, so Kotlin
 * generates a no-argument constructor that Gson uses. Keys missing from a reply therefore keep
 * those defaults: 0, false, null or an empty list.
 */
package com.bravalia.hindicalender.kundali.data.network.models.response

// The match reports of the kundali API (…/kundali/match/).

data class MatchBirthDetails(val maleWeekday: String? = null, val femaleWeekday: String? = null, val ageDifference: Int = 0)

/**
 * JSON keys are matched to these property names exactly as written, since none are renamed by
 * annotation.
 */
data class AshtakootDetails(val totalPoints: Int = 0, val maxPoints: Int = 0, val conclusion: String? = null)

data class MatchDashKootDetails(val totalPoints: Int = 0, val maxPoints: Int = 0, val conclusion: String? = null)

data class MatchObstraction(val isPresent: Boolean = false)

data class MatchAstroDetails(
    val maleSign: String? = null, val maleNakshatra: String? = null,
    val femaleSign: String? = null, val femaleNakshatra: String? = null
)

data class MatchMangalikDetails(val malePercentage: Int = 0, val femalePercentage: Int = 0, val conclusion: String? = null)

data class MatchMakingDetails(val ashtakootPoints: Int = 0, val conclusion: String? = null)

data class MatchSimpleReport(val points: Int = 0, val report: String? = null)

data class MatchDetailReport(val ashtakootPoints: Int = 0, val dashkootPoints: Int = 0, val conclusion: String? = null)

data class PartnerDetails(val report: String? = null)

data class MatchPercentage(val percentage: Int = 0, val report: String? = null)

/** Papa (malefic) points of one partner, counted from the ascendant, the moon and venus. */
data class PapaSamyam(
    val name: String? = null, val total: Double = 0.0, val ascendant: Point? = null, val moon: Point? = null, val venus: Point? = null
) {
    /**
     * A reply without a dosha key leaves this list empty.
     */
    data class Point(val dosha: ArrayList<Dosha> = arrayListOf())
}

data class Dosha(val planet: String? = null, val doshaUnits: Double = 0.0, val position: Int = 0)
