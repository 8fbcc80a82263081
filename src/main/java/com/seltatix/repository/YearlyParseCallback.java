/*
 * Builds a HoroscopeResponse from the parsed lists and the response's Date, queues it as the
 * yearly cache entry and passes it to the caller.
 */
package com.seltatix.repository;

import com.hindicalender.horoscope_lib.model.HoroscopeData;
import com.hindicalender.horoscope_lib.model.HoroscopeResponse;

import java.util.ArrayList;

class YearlyParseCallback extends ParseCallback {
    final YearlyCallback yearlyCallback;
    final String date;

    YearlyParseCallback(YearlyCallback yearlyCallback, String date) {
        this.yearlyCallback = yearlyCallback;
        this.date = date;
    }

    @Override
    public void onParsed(ArrayList<HoroscopeData> list, ArrayList<HoroscopeData> en_list) {
        HoroscopeResponse hresponse = new HoroscopeResponse();
        hresponse.date = date;
        hresponse.list = list;
        hresponse.en_list = en_list;
        // Runs inside the parse task on the single disk thread, so the queued save starts only
        // once that task ends, after onSuccess below.
        HoroscopeRepository.saveYearly(yearlyCallback.database, date, hresponse);
        yearlyCallback.callback.onSuccess(hresponse);
    }
}
