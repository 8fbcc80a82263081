/*
 * Builds the kundali view models by hand, each call with a new repository and the application
 * context cast to Application.
 */
package com.bravalia.hindicalender.kundali.ui

import android.app.Application
import com.CalendarApplication
import com.bravalia.hindicalender.kundali.ui.aboutprofile.AboutProfileRepository
import com.bravalia.hindicalender.kundali.ui.aboutprofile.AboutProfileViewModel
import com.bravalia.hindicalender.kundali.ui.matchprofile.MatchProfileRepository
import com.bravalia.hindicalender.kundali.ui.matchprofile.MatchProfileViewModel
import com.bravalia.hindicalender.kundali.ui.profiles.PlaceViewModel

object AboutProfileViewModelLocator {
    /**
     * A getter, so the context is fetched and cast on every call rather than cached.
     */
    private val app get() = CalendarApplication.getContext() as Application

    fun provide() = AboutProfileViewModel(AboutProfileRepository(), app)

    fun getMatchProfileViewModel() = MatchProfileViewModel(MatchProfileRepository(app), app)

    fun providePlaceViewModel() = PlaceViewModel(app)
}
