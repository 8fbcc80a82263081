/*
 * Gives subclasses the two profiles, the match view model and error display. Each subclass's
 * newInstance stores the profiles through createArgs, and onCreate here reads them back and
 * subscribes to errors before subclasses use them in setupData.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bravalia.hindicalender.kundali.common.ViewModelFactory
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.ui.AboutProfileViewModelLocator
import com.bravalia.hindicalender.kundali.ui.KundaliBaseFragment
import com.bravalia.hindicalender.kundali.ui.matchprofile.MatchProfileViewModel
import com.bravalia.oriyacalender.R

abstract class BasematchProfileFragment : KundaliBaseFragment() {
    /**
     * Stays null when the fragment has no arguments or the key is absent, and subclasses then skip
     * their fetch.
     */
    var maleProfile: Profile? = null
    var femaleProfile: Profile? = null
    /**
     * Created on first use with this fragment as owner, so each fragment instance keeps its own
     * view model across configuration changes; the lambda given to ViewModelFactory supplies it
     * from AboutProfileViewModelLocator.
     */
    val mViewModel: MatchProfileViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory {
            AboutProfileViewModelLocator.getMatchProfileViewModel()
        }).get(MatchProfileViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            maleProfile = it.getParcelable(ARG_MALE_PROFILE)
            femaleProfile = it.getParcelable(ARG_FEMALE_PROFILE)
        }

        // Observed with the fragment rather than its view as owner, so this one observer lasts
        // until the fragment is destroyed.
        mViewModel.getErrorModel().observe(this, Observer {
            showError(it)
        })

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_basematch_profile, container, false);
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {

        const val ARG_MALE_PROFILE = "param1"
        const val ARG_FEMALE_PROFILE = "param2"

        /**
         * The male profile goes under ARG_MALE_PROFILE and the female under ARG_FEMALE_PROFILE.
         * onCreate reads them back with these same keys.
         */
        fun createArgs(male: Profile, female: Profile): Bundle = Bundle().apply {
            putParcelable(ARG_MALE_PROFILE, male)
            putParcelable(ARG_FEMALE_PROFILE, female)
        }
    }
}
