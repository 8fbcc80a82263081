/*
 * Loads a profile's ascendant details, numerology table and named reports, publishing each through
 * its own LiveData. Ascendant and numerology data are first looked up in the stored
 * AboutProfileLocal record of the current profile, and the repository request runs only when that
 * field is null. A successful result is written back into the same record before it is published.
 * Any Left result goes to errorLiveData instead.
 */
package com.bravalia.hindicalender.kundali.ui.aboutprofile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bravalia.hindicalender.kundali.common.BaseAndroidViewModel
import com.bravalia.hindicalender.kundali.data.local.models.AboutProfileLocal
import com.bravalia.hindicalender.kundali.data.network.models.response.AscDataModel
import com.bravalia.hindicalender.kundali.data.network.models.response.Either
import com.bravalia.hindicalender.kundali.data.network.models.response.NumeroTable
import com.bravalia.hindicalender.kundali.data.network.models.response.Suggestion
import kotlinx.coroutines.launch

class AboutProfileViewModel(val repository: AboutProfileRepository, app: Application) :
    BaseAndroidViewModel(app) {

    /**
     * Each LiveData is created on first access, and observers and the loaders then share that one
     * instance.
     */
    val ascDetails: MutableLiveData<AscDataModel> by lazy {
        MutableLiveData<AscDataModel>()
    }
    val numericDetails: MutableLiveData<NumeroTable> by lazy {
        MutableLiveData<NumeroTable>()
    }
    val report: MutableLiveData<ArrayList<Suggestion>> by lazy {
        MutableLiveData<ArrayList<Suggestion>>()
    }

    fun loadAscReport() {
        viewModelScope.launch {
            val profile = repository.getProfile()
            var aboutProfileLocal =
                repository.getAboutProfile(profile)
            // When the stored record already holds an ascendant, it is published as is and no
            // request is made.
            if (aboutProfileLocal?.ascendant != null) {
                ascDetails.setValue(aboutProfileLocal?.ascendant)
            } else {
                when (val either = repository.getAscReport(profile)) {
                    is Either.Left -> {
                        errorLiveData.value =
                            either.error
                    }
                    is Either.Right -> {
                        // With no stored record yet, a new one is created so the first fetched
                        // field can be saved. An existing record is reused, so a stored
                        // numeroTable survives saving the ascendant.
                        if (aboutProfileLocal == null)
                            aboutProfileLocal = AboutProfileLocal()
                        aboutProfileLocal!!.ascendant =
                            either.response
                        // Saving comes before publishing, so observers only see a value that is
                        // already stored.
                        repository.saveAboutProfile(
                            profile, aboutProfileLocal!!
                        )
                        ascDetails.setValue(either.response)
                    }
                }
            }
        }
    }

    fun loadNumericTable() {
        viewModelScope.launch {
            val profile = repository.getProfile()
            var aboutProfileLocal =
                repository.getAboutProfile(profile)
            // This follows the same lookup, fetch and save order as loadAscReport, but for the
            // numeroTable field.
            if (aboutProfileLocal?.numeroTable != null) {
                numericDetails.setValue(aboutProfileLocal?.numeroTable)
            } else {
                when (val either = repository.getNumeroTable(profile)) {
                    is Either.Left -> {
                        errorLiveData.value =
                            either.error
                    }
                    is Either.Right -> {
                        if (aboutProfileLocal == null)
                            aboutProfileLocal = AboutProfileLocal()
                        aboutProfileLocal!!.numeroTable =
                            either.response
                        repository.saveAboutProfile(
                            profile, aboutProfileLocal!!
                        )
                        numericDetails.setValue(either.response)
                    }
                }
            }
        }
    }

    /** Fetches one dosha or suggestion report of the profile (not stored). */
    fun loadReport(name: String) {
        viewModelScope.launch {
            // Each call replaces the previous list in report, and a failure leaves the old list in
            // place.
            when (val either = repository.getReport(repository.getProfile(), name)) {
                is Either.Left -> errorLiveData.value = either.error
                is Either.Right -> report.value = either.response
            }
        }
    }
}
