/*
 * Shows the dash koot result for two profiles. setupData runs from onViewCreated once the binding
 * exists. It puts up the loader, subscribes to matchDashKootDetails on the view model from the
 * base class, and requests a fetch with the male profile first and the female second.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bravalia.hindicalender.databinding.FragmentMatchDashKootBinding
import com.bravalia.hindicalender.kundali.data.local.models.Profile

class MatchDashKootFragment : BasematchProfileFragment() {
    private  lateinit var binding : FragmentMatchDashKootBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMatchDashKootBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setupData() {
        showLoader(binding.loader)
        // Tied to viewLifecycleOwner, so the subscription ends with the view; when the view is
        // rebuilt, the view model's last value reaches the new observer and the loader is hidden
        // again.
        mViewModel.matchDashKootDetails.observe(viewLifecycleOwner, Observer {
            hideLoader(binding.loader)
            binding.details = it
            binding.executePendingBindings()
        })

        // Skipped when either profile is null.
        maleProfile?.let { m ->
            femaleProfile?.let { f ->
                mViewModel.fetchDashKootDetails(m, f)
            }
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupData()
    }

    companion object {
        fun newInstance(male: Profile, female: Profile) =
            MatchDashKootFragment().apply {
                arguments = BasematchProfileFragment.createArgs(male, female)
            }
    }
}
