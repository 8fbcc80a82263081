/*
 * Fetches compatibility results for a pair of profiles from the repository and publishes each kind
 * of result through its own LiveData so that screens can observe them separately. Every fetch
 * method follows the same path: it launches a coroutine in viewModelScope, calls one suspending
 * repository method, and branches on the returned Either. A Right result sets the matching
 * LiveData, and a Left result goes to the error LiveData inherited from the base class, which all
 * fetches share. The only fetch that writes to two possible targets is the Papasyam one, which
 * picks its LiveData from a flag. A separate restore path reads saved profile ids from preferences
 * and publishes the stored male and female profiles.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.CalendarApplication
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.kundali.common.BaseAndroidViewModel
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.AshtakootDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchAstroDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchBirthDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchDashKootDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchDetailReport
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchMakingDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchMangalikDetails
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchObstraction
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchPercentage
import com.bravalia.hindicalender.kundali.data.network.models.response.MatchSimpleReport
import com.bravalia.hindicalender.kundali.data.network.models.response.PapaSamyam
import com.bravalia.hindicalender.kundali.data.network.models.response.PartnerDetails
import kotlinx.coroutines.launch

/**
 * The repository is a public constructor property, so callers can reach it directly as well as
 * through the fetch methods.
 */
class MatchProfileViewModel(val repository: MatchProfileRepository, app: Application) :
    BaseAndroidViewModel(app) {

    /**
     * Male and female Papasyam results are kept apart because fetchPapasyam writes to one or the
     * other depending on its isMale flag.
     */
    val malePapasyam: MutableLiveData<PapaSamyam> by lazy { MutableLiveData<PapaSamyam>() }
    val femalePapasyam: MutableLiveData<PapaSamyam> by lazy { MutableLiveData<PapaSamyam>() }
    /**
     * Each holder is created lazily on first access, and the same instance is then returned to
     * both the observers and the setters, so an observer added before any fetch still receives
     * later values.
     */
    val matchDashKootDetails: MutableLiveData<MatchDashKootDetails> by lazy { MutableLiveData<MatchDashKootDetails>() }
    val matchPercentage: MutableLiveData<MatchPercentage> by lazy { MutableLiveData<MatchPercentage>() }
    val partnerDetails: MutableLiveData<PartnerDetails> by lazy { MutableLiveData<PartnerDetails>() }
    val birthDetails: MutableLiveData<MatchBirthDetails> by lazy { MutableLiveData<MatchBirthDetails>() }
    val ashtakootDetails: MutableLiveData<AshtakootDetails> by lazy { MutableLiveData<AshtakootDetails>() }
    val matchObstraction: MutableLiveData<MatchObstraction> by lazy { MutableLiveData<MatchObstraction>() }
    val matchAstroDetails: MutableLiveData<MatchAstroDetails> by lazy { MutableLiveData<MatchAstroDetails>() }
    val matchMangalikDetails: MutableLiveData<MatchMangalikDetails> by lazy { MutableLiveData<MatchMangalikDetails>() }
    val matchMakingDetails: MutableLiveData<MatchMakingDetails> by lazy { MutableLiveData<MatchMakingDetails>() }
    val matchSimpleReport: MutableLiveData<MatchSimpleReport> by lazy { MutableLiveData<MatchSimpleReport>() }
    val matchDetailReport: MutableLiveData<MatchDetailReport> by lazy { MutableLiveData<MatchDetailReport>() }
    val maleProfile: MutableLiveData<Profile> by lazy { MutableLiveData<Profile>() }
    val femaleProfile: MutableLiveData<Profile> by lazy { MutableLiveData<Profile>() }

    /**
     * All eleven pair fetches are independent and can be called in any order. Calling the same one
     * twice starts two coroutines, and whichever finishes last leaves its value in the LiveData.
     */
    fun fetchMatchPercentage(male: Profile, female: Profile) {
        // viewModelScope cancels the request when the ViewModel is cleared, so no result is posted
        // after the screen is gone.
        viewModelScope.launch {
            when (val result = repository.getMatchPercentage(male, female)) {
                is Either.Right -> {
                    // Setting value directly, rather than calling postValue, works here because
                    // viewModelScope runs on the main dispatcher, and LiveData only accepts
                    // setValue from the main thread.
                    matchPercentage.value = result.response
                }
                is Either.Left -> {
                    // A failure leaves matchPercentage holding whatever it held before, so
                    // observers of the result LiveData see no change and only error observers
                    // react.
                    error.value = result.error
                }
            }
        }
    }

    fun fetchAshtakootDetails(male: Profile, female: Profile) {
        viewModelScope.launch {
            when (val result = repository.getAshtakootDetails(male, female)) {
                is Either.Right -> {
                    ashtakootDetails.value = result.response
                }
                is Either.Left -> {
                    error.value = result.error
                }
            }
        }
    }

    fun fetchMatchAstroDetails(male: Profile, female: Profile) {
        viewModelScope.launch {
            when (val result = repository.getMatchAstroDetails(male, female)) {
                is Either.Right -> {
                    matchAstroDetails.value = result.response
                }
                is Either.Left -> {
                    error.value = result.error
                }
            }
        }
    }

    fun fetchBirthDetails(male: Profile, female: Profile) {
        viewModelScope.launch {
            when (val result = repository.getBirthDetails(male, female)) {
                is Either.Right -> {
                    birthDetails.value = result.response
                }
                is Either.Left -> {
                    error.value = result.error
                }
            }
        }
    }

    fun fetchDashKootDetails(male: Profile, female: Profile) {
        viewModelScope.launch {
            when (val result = repository.getMatchDashKootDetails(male, female)) {
                is Either.Right -> {
                    matchDashKootDetails.value = result.response
                }
                is Either.Left -> {
                    error.value = result.error
                }
            }
        }
    }

    /**
     * The detailed and simple reports are fetched by separate calls and land in separate LiveData,
     * so a screen that needs both must call both methods.
     */
    fun fetchDetailedReport(male: Profile, female: Profile) {
        viewModelScope.launch {
            when (val result = repository.getMatchDetailReport(male, female)) {
                is Either.Right -> {
                    matchDetailReport.value = result.response
                }
                is Either.Left -> {
                    error.value = result.error
                }
            }
        }
    }

    fun fetchMakingDetails(male: Profile, female: Profile) {
        viewModelScope.launch {
            when (val result = repository.getMatchMakingDetails(male, female)) {
                is Either.Right -> {
                    matchMakingDetails.value = result.response
                }
                is Either.Left -> {
                    error.value = result.error
                }
            }
        }
    }

    fun fetchMangalikDetails(male: Profile, female: Profile) {
        viewModelScope.launch {
            when (val result = repository.getMatchMangalikDetails(male, female)) {
                is Either.Right -> {
                    matchMangalikDetails.value = result.response
                }
                is Either.Left -> {
                    error.value = result.error
                }
            }
        }
    }

    fun fetchObstraction(male: Profile, female: Profile) {
        viewModelScope.launch {
            when (val result = repository.getMatchObstraction(male, female)) {
                is Either.Right -> {
                    matchObstraction.value = result.response
                }
                is Either.Left -> {
                    error.value = result.error
                }
            }
        }
    }

    fun fetchSimpleReport(male: Profile, female: Profile) {
        viewModelScope.launch {
            when (val result = repository.getMatchSimpleReport(male, female)) {
                is Either.Right -> {
                    matchSimpleReport.value = result.response
                }
                is Either.Left -> {
                    error.value = result.error
                }
            }
        }
    }

    fun fetchPartnerDetails(male: Profile, female: Profile) {
        viewModelScope.launch {
            when (val result = repository.getPartnerDetails(male, female)) {
                is Either.Right -> {
                    partnerDetails.value = result.response
                }
                is Either.Left -> {
                    error.value = result.error
                }
            }
        }
    }

    /**
     * Unlike the other fetches, both profiles may be null here, and they are passed unchanged to
     * the repository.
     */
    fun fetchPapasyam(male: Profile?, female: Profile?, isMale: Boolean) {
        viewModelScope.launch {
            // The isMale flag does two jobs: it is passed to the repository, and it picks the
            // target LiveData. For example, isMale = true stores the result in malePapasyam and
            // leaves femalePapasyam untouched.
            when (val result = repository.getPapasyam(male, female, isMale)) {
                is Either.Right -> {
                    (if (isMale) malePapasyam else femalePapasyam).value = result.response
                }
                is Either.Left -> {
                    error.value = result.error
                }
            }
        }
    }

    /**
     * Restores the profiles saved from an earlier session so the match screen can start
     * pre-filled. Observers of maleProfile and femaleProfile receive the results.
     */
    fun fetchPreviousProfiles() {
        viewModelScope.launch {
            // Both ids are read before any check, from the preference fields maleProfileId and
            // fealeProfileId.
            val maleProfileId =
                PreferenceUtills.getInstance(CalendarApplication.getContext()).maleProfileId
            val femaleProfileId =
                PreferenceUtills.getInstance(CalendarApplication.getContext()).fealeProfileId

            // No saved male profile: nothing to restore
            if (maleProfileId == -1) {
                // Only the male id is compared with -1. When that id is present, the female id is
                // looked up whatever its value.
                return@launch
            }
            // The two lookups run one after the other in the same coroutine, so the female lookup
            // starts only after the male lookup returns.
            val maleProfile = repository.getProfile(maleProfileId)
            val femaleProfile = repository.getProfile(femaleProfileId)

            // A null result from the repository leaves the corresponding LiveData at its previous
            // value instead of clearing it. For example, a saved male id with no stored profile
            // still lets a found female profile be published.
            maleProfile?.let {
                this@MatchProfileViewModel.maleProfile.value = maleProfile
            }
            femaleProfile?.let {
                this@MatchProfileViewModel.femaleProfile.value = femaleProfile
            }
        }
    }
}
