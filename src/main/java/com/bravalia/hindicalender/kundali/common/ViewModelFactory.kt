/*
 * Returns whatever creator builds for any requested class; because of the unchecked cast, a
 * mismatch fails only where the result is used.
 */
package com.bravalia.hindicalender.kundali.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory<VM : ViewModel>(private val creator: () -> VM) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
}
