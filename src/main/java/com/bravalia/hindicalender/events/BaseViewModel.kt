package com.bravalia.hindicalender.events

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * State shared by the event and holiday screens: loading (true until a list first arrives),
 * statusMessage for the user and empty when a list has nothing to show.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    val loading = MutableLiveData(true)
    val statusMessage = MutableLiveData<String>()
    val empty = MutableLiveData<Boolean>()
}
