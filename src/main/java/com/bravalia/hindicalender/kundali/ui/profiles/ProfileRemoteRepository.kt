/*
 * Runs each ProfileDao call on dbDispatcher through withContext, so callers can suspend from the
 * main thread without blocking it. The dao is fetched from the application database on every
 * access, not held. Saving an edit first clears the profile's stored reports, then replaces its
 * row.
 */
package com.bravalia.hindicalender.kundali.ui.profiles

import com.CalendarApplication
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.local.dbDispatcher
import kotlinx.coroutines.withContext

class ProfileRemoteRepository {
    private val dao get() = CalendarApplication.getDatabase().profileDao()

    private suspend fun <T> io(block: () -> T) = withContext(dbDispatcher) { block() }

    suspend fun getAllProfiles(): List<Profile>? = io { dao.getAll() }

    suspend fun getSelectedProfile(): Profile? = io { dao.getSelected() }

    suspend fun getProfilesFiltered(query: String): List<Profile>? = io { dao.getFiltered(query) }

    suspend fun save(profile: Profile, replaceExisting: Boolean) = io {
        // Reports stored for an edited profile are of its old birth details.
        if (replaceExisting) CalendarApplication.getDatabase().aboutProfileDao().delete(profile.id)
        // An edit overwrites the row with the same key through insertOrReplace. A new profile goes
        // through a plain insert.
        if (replaceExisting) dao.insertOrReplace(profile) else dao.insert(profile)
    }

    suspend fun update(profile: Profile) = io { dao.update(profile) }

    suspend fun updateSelected(profile: Profile) = io { dao.select(profile.id) }

    suspend fun delete(profile: Profile) = io { dao.delete(profile) }
}
