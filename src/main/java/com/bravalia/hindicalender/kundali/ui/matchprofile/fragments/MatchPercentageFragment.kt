/*
 * Displays the match percentage for two profiles passed in through newInstance. When the view is
 * created, loadMatchPercentage shows the loader, subscribes to the view model's matchPercentage
 * for the view's lifetime, and then requests a fetch. Each emitted value hides the loader and is
 * bound to the layout at once.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.databinding.FragmentMatchPercentageBinding

class MatchPercentageFragment : BasematchProfileFragment() {

    private lateinit var binding: FragmentMatchPercentageBinding

    companion object {
        fun newInstance(male: Profile, female: Profile) =
            MatchPercentageFragment().apply {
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
        binding = FragmentMatchPercentageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadMatchPercentage()
    }

    fun loadMatchPercentage() {
        showLoader(binding.loader)
        // Registered before the fetch and tied to viewLifecycleOwner, so a recreated view gets a
        // fresh observer while the old one is dropped.
        mViewModel.matchPercentage.observe(viewLifecycleOwner, Observer { matchPercentage ->
            hideLoader(binding.loader)
            binding.setMatchPercentage(matchPercentage)
            binding.executePendingBindings()
        })
        // Both profiles must be non-null; if either is missing, no fetch is made and the loader
        // stays until something else emits.
        maleProfile?.let { male ->
            femaleProfile?.let { female ->
                mViewModel.fetchMatchPercentage(male, female)
            }
        }
    }
}
