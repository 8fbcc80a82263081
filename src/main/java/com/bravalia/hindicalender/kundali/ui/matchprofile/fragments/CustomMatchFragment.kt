/*
 * Shows a static match screen: it inflates fragment_custom_match without data binding, observers
 * or a fetch of its own. The profiles and the error observer still come from the base onCreate,
 * and newInstance packs both profiles with createArgs.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.oriyacalender.R

class CustomMatchFragment : BasematchProfileFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_custom_match, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(male: Profile, female: Profile) =
            CustomMatchFragment().apply {
                arguments = BasematchProfileFragment.createArgs(male,female)
            }
    }
}
