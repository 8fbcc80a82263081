/*
 * Shows the detailed match report for a male and a female profile. Data binding inflates the view,
 * then setupData shows the loader, observes matchDetailReport and calls fetchDetailedReport. Every
 * emission hides the loader and sets the report variable on the binding.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bravalia.hindicalender.databinding.FragmentMatchDetailsBinding
import com.bravalia.hindicalender.kundali.data.local.models.Profile

class MatchDetailsFragment : BasematchProfileFragment() {
    private  lateinit var binding : FragmentMatchDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMatchDetailsBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setupData() {
        showLoader(binding.loader)
        // Registered against the view's lifecycle, so a recreated view does not stack a second
        // observer on the same view model.
        mViewModel.matchDetailReport.observe(viewLifecycleOwner, Observer {
            hideLoader(binding.loader)
            binding.report = it
            binding.executePendingBindings()
        })

        // The request is made only when both profiles are non-null.
        maleProfile?.let { m-> femaleProfile?.let { f->
            mViewModel.fetchDetailedReport(m,f)
        } }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       setupData()
    }

    companion object {
        fun newInstance(male: Profile, female: Profile) =
            MatchDetailsFragment().apply {
                arguments = BasematchProfileFragment.createArgs(male,female)
            }
    }
}
