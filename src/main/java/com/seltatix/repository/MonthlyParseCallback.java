/*
 * Wraps the parsed lists and the response's Date in a HoroscopeResponse, queues it as the monthly
 * cache entry and hands it to the caller.
 */
package com.seltatix.repository;

import com.hindicalender.horoscope_lib.model.HoroscopeData;
import com.hindicalender.horoscope_lib.model.HoroscopeResponse;

import java.util.ArrayList;

class MonthlyParseCallback extends ParseCallback {
    final MonthlyCallback monthlyCallback;
    final String date;

    MonthlyParseCallback(MonthlyCallback monthlyCallback, String date) {
        this.monthlyCallback = monthlyCallback;
        this.date = date;
    }

    @Override
    public void onParsed(ArrayList<HoroscopeData> list, ArrayList<HoroscopeData> en_list) {
        HoroscopeResponse hresponse = new HoroscopeResponse();
        hresponse.date = date;
        hresponse.list = list;
        hresponse.en_list = en_list;
        // Called from the parse task on the single disk thread, so this save is queued behind it
        // and runs only after onSuccess below has returned.
        HoroscopeRepository.saveMonthly(monthlyCallback.database, date, hresponse);
        monthlyCallback.callback.onSuccess(hresponse);
    }
}
