/*
 * Data source for the profile report pages. It reads the selected profile and its cached reports
 * from Room on dbDispatcher, and it saves report updates. It also fetches reports from the kundali
 * API through safeCall, so callers get Either values rather than exceptions for network and HTTP
 * failures.
 */
package com.bravalia.hindicalender.kundali.ui.aboutprofile

import com.CalendarApplication
import com.bravalia.hindicalender.kundali.data.local.models.AboutProfileLocal
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.KundaliApi
import com.bravalia.hindicalender.kundali.data.network.KundaliApiClient
import com.bravalia.hindicalender.kundali.data.network.birthFields
import com.bravalia.hindicalender.kundali.data.local.dbDispatcher
import kotlinx.coroutines.withContext

class AboutProfileRepository {
    private val api = KundaliApiClient.retrofit.create(KundaliApi::class.java)
    private val database get() = CalendarApplication.getDatabase()

    suspend fun getProfile(): Profile = withContext(dbDispatcher) { database.profileDao().getSelected() }

    suspend fun getAboutProfile(profile: Profile): AboutProfileLocal? =
        withContext(dbDispatcher) { database.aboutProfileDao().get(profile.id) }

    suspend fun saveAboutProfile(profile: Profile, aboutProfile: AboutProfileLocal) = withContext(dbDispatcher) {
        aboutProfile.profileId = profile.id
        // Another page may have stored its report since this one was read: keep it.
        database.aboutProfileDao().get(profile.id)?.let {
            // For example, say the stored row holds ascendant A and numero N, and a page saves
            // numeroTable N2 with ascendant null. The written row then gets A and N2. A non-null
            // field always wins, so a report cannot be cleared to null here.
            aboutProfile.ascendant = aboutProfile.ascendant ?: it.ascendant
            aboutProfile.numeroTable = aboutProfile.numeroTable ?: it.numeroTable
        }
        database.aboutProfileDao().save(aboutProfile)
    }

    suspend fun getAscReport(profile: Profile) = KundaliApiClient.safeCall { api.getAscReport(birthFields(profile)) }

    suspend fun getNumeroTable(profile: Profile) = KundaliApiClient.safeCall { api.getNumeroTable(birthFields(profile)) }

    suspend fun getReport(profile: Profile, report: String) =
        KundaliApiClient.safeCall { api.getReport(report, birthFields(profile)) }
}
