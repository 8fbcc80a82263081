/*
 * Shows match making details for two profiles. Once onCreateView has inflated the binding,
 * onViewCreated calls setupData, which shows the loader, watches matchMakingDetails for the view's
 * lifetime and calls fetchMakingDetails with the male and female profiles.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bravalia.hindicalender.databinding.FragmentMatchMakingBinding
import com.bravalia.hindicalender.kundali.data.local.models.Profile

class MatchMakingFragment : BasematchProfileFragment() {
    private  lateinit var binding : FragmentMatchMakingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMatchMakingBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * binding is lateinit, so calling this before onCreateView throws. Each emission hides the
     * loader, and executePendingBindings pushes the details into the views right away.
     */
    fun setupData() {
        showLoader(binding.loader)
        mViewModel.matchMakingDetails.observe(viewLifecycleOwner, Observer {
            hideLoader(binding.loader)
            binding.details = it
            binding.executePendingBindings()
        })

        // Nothing is fetched if either profile is missing, for example when the fragment was
        // created without arguments.
        maleProfile?.let { m->femaleProfile?.let { f->
            mViewModel.fetchMakingDetails(m,f)
        } }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupData()
    }

    companion object {
        fun newInstance(male: Profile, female: Profile) =
            MatchMakingFragment().apply {
                arguments = BasematchProfileFragment.createArgs(male,female)
            }
    }
}
