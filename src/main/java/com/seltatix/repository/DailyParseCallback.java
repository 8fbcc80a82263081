/*
 * Packs the two parsed lists and the response's Date into a HoroscopeResponse, queues it as the
 * daily cache entry and passes it to the caller.
 */
package com.seltatix.repository;

import com.hindicalender.horoscope_lib.model.HoroscopeData;
import com.hindicalender.horoscope_lib.model.HoroscopeResponse;

import java.util.ArrayList;

class DailyParseCallback extends ParseCallback {
    final DailyCallback dailyCallback;
    final String date;

    DailyParseCallback(DailyCallback dailyCallback, String date) {
        this.dailyCallback = dailyCallback;
        this.date = date;
    }

    @Override
    public void onParsed(ArrayList<HoroscopeData> list, ArrayList<HoroscopeData> en_list) {
        HoroscopeResponse hresponse = new HoroscopeResponse();
        hresponse.date = date;
        hresponse.list = list;
        hresponse.en_list = en_list;
        // This runs inside the parse task on the single disk thread, so the queued save starts
        // only after that task returns, which is after onSuccess below.
        HoroscopeRepository.saveDaily(dailyCallback.database, date, hresponse);
        dailyCallback.callback.onSuccess(hresponse);
    }
}
