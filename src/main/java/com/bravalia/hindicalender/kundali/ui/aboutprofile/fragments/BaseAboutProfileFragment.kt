/*
 * Gives the about-profile fragments an AboutProfileViewModel and routes its errors to handleError.
 * The view model is built lazily on first use through ViewModelFactory and
 * AboutProfileViewModelLocator, then kept by ViewModelProvider.
 */
package com.bravalia.hindicalender.kundali.ui.aboutprofile.fragments

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bravalia.hindicalender.kundali.common.ViewModelFactory
import com.bravalia.hindicalender.kundali.ui.AboutProfileViewModelLocator
import com.bravalia.hindicalender.kundali.ui.KundaliBaseFragment
import com.bravalia.hindicalender.kundali.ui.aboutprofile.AboutProfileViewModel

/**
 * Base class for fragments
 */
abstract class BaseAboutProfileFragment: KundaliBaseFragment() {

    /**
     * Scoped to this fragment, so each subclass instance gets its own view model rather than one
     * shared with sibling fragments.
     */
    private val mViewModel: AboutProfileViewModel by lazy {
        ViewModelFactory { AboutProfileViewModelLocator.provide() }.let { ViewModelProvider(
            this,
            it
        ).get(AboutProfileViewModel::class.java)  }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.getError().observe(this, Observer { error -> handleError(error) })
    }

    protected fun getViewModel() = mViewModel
}
