/*
 * Shows astro details for a matched pair of profiles. onCreateView inflates the data binding, and
 * onViewCreated runs setupData, which shows the loader, observes matchAstroDetails and asks the
 * view model to fetch for the male and female profiles read by the base class.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bravalia.hindicalender.databinding.FragmentMatchAstroDetailsBinding
import com.bravalia.hindicalender.kundali.data.local.models.Profile

class MatchAstroFragment : BasematchProfileFragment() {
    private  lateinit var binding : FragmentMatchAstroDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMatchAstroDetailsBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Requires binding, so it cannot run before onCreateView. Each emission hides the loader, and
     * executePendingBindings applies the details at once instead of on the next frame.
     */
    fun setupData() {
        showLoader(binding.loader)
        mViewModel.matchAstroDetails.observe(viewLifecycleOwner, Observer {
            hideLoader(binding.loader)
            binding.details = it
            binding.executePendingBindings()
        })
        // No fetch starts unless both profiles are present.
        femaleProfile?.let { f->
            maleProfile?.let { m->
                mViewModel.fetchMatchAstroDetails(m,f)
            }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        setupData()
    }

    companion object {
        fun newInstance(male: Profile, female: Profile) =
            MatchAstroFragment().apply {
                arguments = BasematchProfileFragment.createArgs(male,female)
            }
    }
}
