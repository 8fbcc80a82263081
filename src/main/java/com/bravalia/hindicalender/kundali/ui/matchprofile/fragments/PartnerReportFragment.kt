/*
 * Shows the partner report for a pair of profiles handed over through newInstance. Once the view
 * exists, loadPartnerDetails shows the loader, observes the view model's partner-details data for
 * the view's lifetime, and asks for the report. Every emission hides the loader and binds the new
 * details into the layout.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.databinding.FragmentPartnerReportBinding

class PartnerReportFragment : BasematchProfileFragment() {

    private lateinit var binding: FragmentPartnerReportBinding

    companion object {
        fun newInstance(male: Profile, female: Profile) =
            PartnerReportFragment().apply {
                arguments = createArgs(male, female)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPartnerReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPartnerDetails()
    }

    /**
     * The loader stays visible until partnerDetails emits. Call only after onCreateView, since
     * binding is lateinit.
     */
    fun loadPartnerDetails() {
        showLoader(binding.loader)
        // Using viewLifecycleOwner ties the observer to this view, so a recreated view adds its
        // own and the destroyed one stops receiving updates.
        mViewModel.partnerDetails.observe(viewLifecycleOwner, Observer { partnerDetails ->
            hideLoader(binding.loader)
            binding.setPartnerDetails(partnerDetails)
            binding.executePendingBindings()
        })
        // Fetches only when both profiles are present; if either is null, no request is made.
        maleProfile?.let { male -> femaleProfile?.let { female -> mViewModel.fetchPartnerDetails(male, female) } }
    }

}
