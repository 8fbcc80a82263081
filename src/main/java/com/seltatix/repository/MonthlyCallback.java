package com.seltatix.repository;

import android.util.Log;

import com.google.gson.e_2;
import com.google.gson.m;
import com.hindicalender.horoscope_lib.database.HoroscopeDatabase;
import com.seltatix.util.HoroscopeParser;

import org.json.JSONObject;

import retrofit2.d_2;
import retrofit2.f_2;
import retrofit2.r;

/**
 * Handles the monthly reply. A body without a non-empty "Date" is reported as an error; otherwise
 * it is parsed and saved under that date.
 */
class MonthlyCallback implements f_2<m> {

    final HoroscopeDatabase database;
    final HoroscopeCallback callback;

    MonthlyCallback(HoroscopeRepository repository, HoroscopeDatabase db, HoroscopeCallback hc) {
        this.database = db;
        this.callback = hc;
    }

    /**
     * Logs the throwable and reports a fixed message; the throwable's text is not passed on.
     */
    @Override
    public void a(d_2<m> call, Throwable t) {
        t.printStackTrace();
        callback.onError(" json exception monthly horoscope data not available..");
    }

    @Override
    public void b(d_2<m> call, r<m> response) {
        try {

            Log.d("horo_repository", "monthly res : " + new e_2().q(response.a()));
            JSONObject json = new JSONObject(new e_2().q(response.a()));
            String date = json.optString("Date");
            if (!"".equals(date)) {
                HoroscopeParser.parseHoroscope(json, new MonthlyParseCallback(this, date));
            } else {
                callback.onError(" monthly horoscope data not available");//empty horoscope
            }
        } catch (Exception e) {
            callback.onError(" parse exce monthly horoscope data not available..");//parse exception
        }
    }
}
