/*
 * Gives kundali view models a single error stream. getError and getErrorModel return the same
 * errorLiveData, so a value posted through either is seen by observers of both.
 */
package com.bravalia.hindicalender.kundali.common;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bravalia.hindicalender.kundali.data.network.models.response.ErrorModel;

/** Kundali view models: one error stream, set as errorLiveData or error, observed as getError()/getErrorModel(). */
public class BaseAndroidViewModel extends AndroidViewModel {
    protected final MutableLiveData<ErrorModel> errorLiveData = new MutableLiveData<>();

    public BaseAndroidViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<ErrorModel> getError() {
        return errorLiveData;
    }

    public MutableLiveData<ErrorModel> getErrorModel() {
        return errorLiveData;
    }
}
