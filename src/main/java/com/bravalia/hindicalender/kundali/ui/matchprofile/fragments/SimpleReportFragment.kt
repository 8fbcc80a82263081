/*
 * Presents the simple match report for the male and female profiles passed to newInstance.
 * loadSimpleReport, called from onViewCreated, shows the loader, subscribes to matchSimpleReport
 * with the view lifecycle, and then requests the report. Each emitted report hides the loader and
 * is bound immediately.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.databinding.FragmentSimpleReportBinding

class SimpleReportFragment : BasematchProfileFragment() {

    private lateinit var binding: FragmentSimpleReportBinding

    companion object {
        fun newInstance(male: Profile, female: Profile) =
            SimpleReportFragment().apply {
                arguments = createArgs(male, female)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadSimpleReport()

    }

    fun loadSimpleReport() {
        showLoader(binding.loader)

        // The observer is registered before the fetch and lives only as long as the current view.
        mViewModel.matchSimpleReport.observe(viewLifecycleOwner, Observer { report ->
            hideLoader(binding.loader)
            binding.setSimpleReport(report)
            binding.executePendingBindings()
        })

        // Both profiles must be non-null for the request; otherwise the loader stays until the
        // observed data emits.
        maleProfile?.let { male ->
            femaleProfile?.let { female ->
                mViewModel.fetchSimpleReport(male, female)
            }
        }
    }

}
