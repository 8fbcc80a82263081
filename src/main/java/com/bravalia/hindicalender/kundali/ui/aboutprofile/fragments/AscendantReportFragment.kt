/*
 * Shows the general ascendant report from the about-profile view model in a data-bound layout,
 * with a loader shown until a report arrives. onCreateView inflates the binding first, and
 * onViewCreated then starts observing, so binding is set before observeAscendantReport reads it.
 */
package com.bravalia.hindicalender.kundali.ui.aboutprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bravalia.hindicalender.databinding.FragmentAscendentReportBinding

class AscendantReportFragment: BaseAboutProfileFragment() {

    private lateinit var binding: FragmentAscendentReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAscendentReportBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAscendantReport()
    }

    private fun observeAscendantReport() {
        showLoader(binding.loader)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed; each
        // emission hides the loader and hands ascreport to the layout, applied at once by
        // executePendingBindings.
        getViewModel().ascDetails.observe(viewLifecycleOwner, Observer {
            hideLoader(binding.loader)
            binding.report = it.ascreport
            binding.executePendingBindings()
        })
        // The load starts only after the observer is attached, so its result reaches this view.
        getViewModel().loadAscReport()
    }

    companion object {
        fun newInstance() = AscendantReportFragment()
    }
}
