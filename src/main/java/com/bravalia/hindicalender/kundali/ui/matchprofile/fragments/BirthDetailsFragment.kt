/*
 * Shows birth details for a male and a female profile together with the profiles themselves. After
 * the view is inflated through data binding, setupData shows the loader, observes birthDetails on
 * the base class's view model and requests a fetch for both profiles. Each emission hides the
 * loader and fills the binding.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bravalia.hindicalender.databinding.FragmentBirthDetailsBinding
import com.bravalia.hindicalender.kundali.data.local.models.Profile

class BirthDetailsFragment : BasematchProfileFragment() {
    private  lateinit var binding : FragmentBirthDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            maleProfile = arguments?.getParcelable(ARG_MALE_PROFILE)
            femaleProfile = arguments?.getParcelable(ARG_FEMALE_PROFILE)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBirthDetailsBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setupData() {
        showLoader(binding.loader)
        // Observing with viewLifecycleOwner drops this observer when the view is destroyed, so a
        // recreated view adds a fresh one without duplicates; if the view model already holds a
        // value, it arrives as soon as the view starts.
        mViewModel.birthDetails.observe(viewLifecycleOwner, Observer {
            hideLoader(binding.loader)
            binding.details = it
            binding.setMaleProfile(maleProfile)
            binding.setFemaleProfile(femaleProfile)
            binding.executePendingBindings()
        })
        femaleProfile?.let { f->
            maleProfile?.let { m->
                mViewModel.fetchBirthDetails(m,f)
            }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupData()
    }



    companion object {
        fun newInstance(male: Profile, female: Profile) =
            BirthDetailsFragment().apply {
                arguments = BasematchProfileFragment.createArgs(male,female)
            }
    }
}
