/*
 * Base fragment giving kundali pages loader visibility helpers and error toasts.
 */
package com.bravalia.hindicalender.kundali.ui

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel

open class KundaliBaseFragment : Fragment() {

    fun showLoader(loader: View) {
        loader.visibility = View.VISIBLE
    }

    fun hideLoader(loader: View) {
        loader.visibility = View.GONE
    }

    fun handleError(error: ErrorModel?) = showError(error)

    /**
     * requireContext throws when the fragment is not attached, so call this only while attached.
     */
    fun showError(error: ErrorModel?) {
        Toast.makeText(requireContext(), error?.errorMessage, Toast.LENGTH_LONG).show()
    }
}
