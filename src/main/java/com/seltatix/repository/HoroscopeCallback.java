/*
 * Receives either the finished horoscope response or an error message from the repository.
 */
package com.seltatix.repository;

import com.hindicalender.horoscope_lib.model.HoroscopeResponse;

public abstract class HoroscopeCallback {

    public abstract void onSuccess(HoroscopeResponse hresponse);

    public abstract void onError(String message);
}
