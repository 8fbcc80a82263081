/*
 * Keeps profile state for the UI in two LiveData fields and passes reads and writes to
 * ProfileRemoteRepository, either as suspend calls the caller awaits or as coroutines launched in
 * viewModelScope that return at once. The replaceExisting flag must be set before saveUser, which
 * reads it inside its launched coroutine.
 */
package com.bravalia.hindicalender.kundali.ui.profiles

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravalia.hindicalender.kundali.common.BaseAndroidViewModel
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import kotlinx.coroutines.launch

class ProfileViewModel(
    val repository: ProfileRemoteRepository,
    application: Application
) : BaseAndroidViewModel(application) {

    val profiles: MutableLiveData<List<Profile>> = MutableLiveData()

    val selectedProfile: MutableLiveData<Profile> = MutableLiveData()

    private var replaceExisting = false

    fun setReplaceExisting(replaceExisting: Boolean) {
        this.replaceExisting = replaceExisting
    }

    fun isReplaceExisting(): Boolean {
        return replaceExisting
    }

    suspend fun provideAllProfile(): List<Profile>? {
        return repository.getAllProfiles()
    }

    /**
     * Despite the name, this returns at once; the list reaches observers later through profiles,
     * via postValue, which may be called from any thread.
     */
    fun provideAllProfileSynchronously() {
        viewModelScope.launch {
            val profileList = repository.getAllProfiles()
            profiles.postValue(profileList)
        }
    }

    fun provideSelectedProfile() {
        viewModelScope.launch {
            val profile: Profile? = repository.getSelectedProfile()
            // A null result from the repository is stored too, so observers of selectedProfile
            // must handle null.
            selectedProfile.value = profile
        }
    }

    suspend fun provideAllProfileFiltered(query: String): List<Profile>? {
        return repository.getProfilesFiltered(query)
    }

    fun deleteProfile(profile: Profile) {
        viewModelScope.launch {
            repository.delete(profile)
            // Reloading only after delete completes means the refreshed list is read after the
            // removal.
            profiles.value = repository.getAllProfiles()
        }
    }

    fun updateProfile(profile: Profile) {
        viewModelScope.launch {
            repository.update(profile)
        }
    }


    suspend fun updateSelected(profile: Profile) {
        // Returns once the update is done, so a caller that awaits it reads the new selection.
        repository.updateSelected(profile)
    }

    fun saveUser(profile: Profile) {
        viewModelScope.launch {
            repository.save(profile, this@ProfileViewModel.replaceExisting)
        }
    }
}
