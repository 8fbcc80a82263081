/*
 * Builds two lists of up to twelve HoroscopeData entries, one per rashi, from a response object.
 * The first comes from the object's own sign keys and the second from its nested EN object. The
 * work runs as a task on the shared disk executor, and onParsed is invoked on that thread once
 * both lists are built.
 */
package com.seltatix.util;

import android.util.Log;

import com.hindicalender.horoscope_lib.model.HoroscopeData;
import com.seltatix.repository.ParseCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HoroscopeParser {

    /**
     * These are the JSON keys read from the response; each name's index becomes its rashiNumber,
     * so ARIES is 0, LEO is 4 and PISCES is 11.
     */
    private static final String[] RASHI_NAMES = {
            "ARIES", "TAURUS", "GEMINI", "CANCER",
            "LEO", "VIRGO", "LIBRA", "SCORPIO",
            "SAGITTARIUS", "CAPRICORN", "AQUARIUS", "PISCES"
    };

    public static void parseHoroscope(final JSONObject json, final ParseCallback callback) {
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {

                ArrayList<HoroscopeData> list = new ArrayList<>();
                ArrayList<HoroscopeData> enList = new ArrayList<>();
                JSONObject enJson = null;

                try {
                    // A missing or non-object EN value throws here, which leaves enJson null and
                    // the English list empty.
                    enJson = json.getJSONObject("EN");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                for (int i = 0; i < RASHI_NAMES.length; i++) {
                    try {
                        // optString gives an empty description instead of throwing when a sign key
                        // is absent, so that sign still gets an entry.
                        list.add(buildHoroscopeData(i, RASHI_NAMES[i],
                                json.optString(RASHI_NAMES[i])));

                        // An empty EN object also leaves the English list empty.
                        if (enJson != null && enJson.length() > 0) {
                            enList.add(buildHoroscopeData(i, RASHI_NAMES[i],
                                    enJson.optString(RASHI_NAMES[i])));
                        }

                    } catch (Exception e) {
                        // An exception skips only this sign; the loop goes on with the next one.
                        Log.d("parse", "horoscope data parsing exception");
                    }
                }

                Log.d("horo_util", list.toString());
                callback.onParsed(list, enList);
            }
        });
    }

    private static HoroscopeData buildHoroscopeData(int number, String name, String description) {
        HoroscopeData data = new HoroscopeData();
        data.rashiNumber = number;
        data.rashiName = name;
        data.rashiDescription = description;
        return data;
    }
}
