/*
 * Shows the numerology table from the about-profile view model in a data-bound layout, with a
 * loader shown until data arrives. The binding is inflated in onCreateView before onViewCreated
 * starts observing, so observeNumeroTable can use it.
 */
package com.bravalia.hindicalender.kundali.ui.aboutprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.bravalia.hindicalender.databinding.FragmentNumericTableBinding

class NumeroTableFragment: BaseAboutProfileFragment() {

    private lateinit var binding: FragmentNumericTableBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNumericTableBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNumeroTable()
    }

    private fun observeNumeroTable() {
        showLoader(binding.loader)
        // Bound to the view's lifecycle, so a recreated view attaches a fresh observer; each
        // emission hides the loader and passes the whole value to the layout.
        getViewModel().numericDetails.observe(viewLifecycleOwner, Observer {
            hideLoader(binding.loader)
            binding.table = it
            binding.executePendingBindings()
        })
        // Requested after observing begins so the result is delivered here.
        getViewModel().loadNumericTable()
    }

    companion object {
        fun newInstance() = NumeroTableFragment()
    }
}
