/*
 * Shows the Mangalik comparison of a male and a female profile. newInstance stores both profiles
 * as arguments, onCreateView inflates the data-binding layout, and onViewCreated starts loading.
 * loadMangalikDetails shows the loader, observes the view model's Mangalik result for the view's
 * lifetime, and then asks the view model to fetch it. Each emission hides the loader and binds the
 * result together with both profiles.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.databinding.FragmentMatchMangalikBinding

class MangalikDetailsFragment : BasematchProfileFragment() {

    private lateinit var binding: FragmentMatchMangalikBinding

    companion object {
        fun newInstance(male: Profile, female: Profile) =
            MangalikDetailsFragment().apply {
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
        binding = FragmentMatchMangalikBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadMangalikDetails()
    }

    fun loadMangalikDetails() {
        showLoader(binding.loader)
        // The observer is tied to viewLifecycleOwner, so each recreated view registers its own,
        // and updates stop once that view is destroyed.
        mViewModel.matchMangalikDetails.observe(viewLifecycleOwner, Observer { mangalikDetails ->
            hideLoader(binding.loader)
            binding.setMangalikDetails(mangalikDetails)
            binding.setFemale(femaleProfile)
            binding.setMale(maleProfile)
            // Applies the three variables now rather than at the next frame, so the values appear
            // in the same pass that hides the loader.
            binding.executePendingBindings()
        })
        // The fetch runs only when both profiles are non-null; otherwise nothing is requested and
        // the loader stays until the observed data emits.
        maleProfile?.let { male ->
            femaleProfile?.let { female ->
                mViewModel.fetchMangalikDetails(male, female)
            }
        }
    }
}
