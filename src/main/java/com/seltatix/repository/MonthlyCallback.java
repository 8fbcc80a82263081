/*
 * Handles the Retrofit reply to a monthly request. The body is converted into an org.json object,
 * and a missing or empty Date field or any exception is reported through onError. Otherwise
 * parsing continues on the disk executor with a MonthlyParseCallback, which saves and returns the
 * result.
 */
package com.seltatix.repository;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hindicalender.horoscope_lib.database.HoroscopeDatabase;
import com.seltatix.util.HoroscopeParser;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MonthlyCallback implements Callback<JsonObject> {

    final HoroscopeDatabase database;
    final HoroscopeCallback callback;

    MonthlyCallback(HoroscopeRepository repository, HoroscopeDatabase database, HoroscopeCallback callback) {
        this.database = database;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Network or conversion failures come here rather than to onResponse; the caller receives
        // only the fixed message.
        t.printStackTrace();
        callback.onError(" json exception monthly horoscope data not available..");
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {

            Log.d("horo_repository", "monthly res : " + new Gson().toJson(response.body()));
            // Round-trips the Gson tree through a string to get an org.json object; a body that is
            // not a JSON object, such as a null one, throws and is reported from the catch.
            JSONObject json = new JSONObject(new Gson().toJson(response.body()));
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
