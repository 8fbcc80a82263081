/*
 * Shows the ashtakoot details for a male and a female profile. The view is inflated through data
 * binding. setupData then shows the loader, observes ashtakootDetails on the view model from the
 * base class, and asks that view model to fetch for the two profiles the base onCreate read from
 * the arguments. Each emission hides the loader and writes the details into the binding.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bravalia.hindicalender.databinding.FragmentAshtaKootBinding
import com.bravalia.hindicalender.kundali.data.local.models.Profile

class AshtakootFragment : BasematchProfileFragment() {
    lateinit var binding : FragmentAshtaKootBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString(ARG_MALE_PROFILE)
            it.getString(ARG_FEMALE_PROFILE)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
         binding = FragmentAshtaKootBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Uses binding, so it must run after onCreateView, which is why onViewCreated calls it.
     */
    fun setupData() {
        showLoader(binding.loader)
        // One observer for the view's lifetime fills in the binding on each emission
        mViewModel.ashtakootDetails.observe(viewLifecycleOwner, Observer { details ->
            hideLoader(binding.loader)
            binding.details = details
            binding.executePendingBindings()
        })

        // The fetch starts only when both profiles are non-null; otherwise no request is made.
        femaleProfile?.let { f->
            maleProfile?.let { m->
                mViewModel.fetchAshtakootDetails(m,f)
            }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupData()
    }



    companion object {
        fun newInstance(male: Profile, female: Profile) =
            AshtakootFragment().apply {
                arguments = BasematchProfileFragment.createArgs(male,female)
            }
    }
}
