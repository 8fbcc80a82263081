/*
 * Serves daily, monthly and yearly horoscopes from the local database when fresh enough, and from
 * the network otherwise. Each fetch method runs on the shared disk executor and reads the stored
 * timestamp for its kind. If that timestamp is absent or recent, it returns the row cached under
 * the date string; otherwise, or when no row exists, it issues a Retrofit request whose callback
 * parses the body and stores it through saveDaily, saveMonthly or saveYearly. All three kinds
 * share one horoscope table keyed by date, while each kind keeps its own timestamp table.
 */
package com.seltatix.repository;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.seltatix.api.HoroscopeApi;
import com.seltatix.util.network.ApiClient;
import com.seltatix.util.AppExecutors;
import com.seltatix.util.DateUtils2;
import com.hindicalender.horoscope_lib.database.HoroscopeDatabase;
import com.hindicalender.horoscope_lib.model.DailyTimestamp;
import com.hindicalender.horoscope_lib.model.HoroscopeResponse;
import com.hindicalender.horoscope_lib.model.MonthlyTimestamp;
import com.hindicalender.horoscope_lib.model.YearlyTimestamp;

import java.util.Date;

import retrofit2.Call;

public class HoroscopeRepository {

    private static HoroscopeRepository instance;
    private static final Object lock = new Object();

    /**
     * Returns the shared repository, creating it on first use; the class holds no instance fields,
     * so everything a call needs comes in as arguments.
     */
    public static HoroscopeRepository getInstance() {
        if (instance == null) {
            synchronized (lock) {
                instance = new HoroscopeRepository();
            }
        }
        return instance;
    }

    // logs the hour part of the difference, returns the difference in whole hours
    private long hoursBetween(long from, long to) {
        // Example: from at 10:00 and to at 12:00 the next day gives 26 hours, so the log shows 2
        // while 26 is returned to fetchDaily.
        long diff = to - from;
        long hours = (diff / (1000 * 60 * 60)) % 24;
        Log.d("horo_repository", hours + " hours, ");
        return diff / (1000 * 60 * 60);
    }

    /**
     * On the disk executor, clears the daily timestamps and then inserts the current time, so the
     * freshness check reflects the latest daily save of any date. It deletes the row for this date
     * before inserting, so each date keeps one row; rows for other dates stay.
     */
    static void saveDaily(final HoroscopeDatabase database,
                          final String date,
                          final HoroscopeResponse response) {
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.dailyTimestampDao().deleteAll();
                database.horoscopeDao().deleteByDate(date);
                DailyTimestamp timestamp = new DailyTimestamp();
                timestamp.timestamp = new Date().getTime();
                database.dailyTimestampDao().insert(timestamp);
                database.horoscopeDao().insert(response);
            }
        });
    }

    /**
     * Empties the three timestamp tables and the horoscope table on the disk executor, so the next
     * fetch of any kind finds neither timestamp nor row and goes to the network.
     */
    public void clearAll(final Context context) {
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                HoroscopeDatabase database = HoroscopeDatabase.getInstance(context);
                database.dailyTimestampDao().deleteAll();
                database.monthlyTimestampDao().deleteAll();
                database.yearlyTimestampDao().deleteAll();
                database.horoscopeDao().deleteAll();
            }
        });
    }

    /**
     * Same replace sequence as saveDaily, but with the monthly timestamp; the row lands in the
     * shared table under the month's date string.
     */
    static void saveMonthly(final HoroscopeDatabase database,
                            final String date,
                            final HoroscopeResponse response) {
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.monthlyTimestampDao().deleteAll();
                database.horoscopeDao().deleteByDate(date);
                MonthlyTimestamp timestamp = new MonthlyTimestamp();
                timestamp.timestamp = new Date().getTime();
                database.monthlyTimestampDao().insert(timestamp);
                database.horoscopeDao().insert(response);
            }
        });
    }

    /**
     * Yearly counterpart of saveDaily and saveMonthly.
     */
    static void saveYearly(final HoroscopeDatabase database,
                           final String date,
                           final HoroscopeResponse response) {
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.yearlyTimestampDao().deleteAll();
                database.horoscopeDao().deleteByDate(date);
                YearlyTimestamp timestamp = new YearlyTimestamp();
                timestamp.timestamp = new Date().getTime();
                database.yearlyTimestampDao().insert(timestamp);
                database.horoscopeDao().insert(response);
            }
        });
    }

    /**
     * The timestamp check and cache lookup run on the disk executor, so on a cache hit onSuccess
     * is called on that thread.
     */
    public void fetchDaily(final Context context,
                           final String baseUrl,
                           final String key,
                           final String language,
                           final String date,
                           final HoroscopeCallback callback) {
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {

                HoroscopeDatabase database = HoroscopeDatabase.getInstance(context);
                DailyTimestamp timestamp = database.dailyTimestampDao().getTimestamp();
                // No timestamp, or a last daily save under 24 whole hours ago, allows the cache.
                // Saved at 10:00 yesterday, a fetch at 09:00 sees 23 and looks up the row, while
                // one at 10:00 sees 24 and goes to the network.
                if (timestamp == null || hoursBetween(timestamp.timestamp, new Date().getTime()) < 24) {
                    //check if cached data is available
                    HoroscopeResponse hr = queryCached(database, date);
                    if (hr != null) {
                        callback.onSuccess(hr);
                        return;
                    }
                }
                // Reached when the timestamp is too old or no row exists for this date; Retrofit
                // takes over the request and this task returns.
                requestDaily(database, baseUrl, key, language, date, callback);

            }
        });
    }

    public void fetchMonthly(final Context context,
                             final String baseUrl,
                             final String key,
                             final String language,
                             final String date,
                             final HoroscopeCallback callback) {
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {

                HoroscopeDatabase database = HoroscopeDatabase.getInstance(context);
                MonthlyTimestamp timestamp = database.monthlyTimestampDao().getTimestamp();
                // monthDiff compares month fields: a save in March allows cache reads in March and
                // April (0 or 1), while in May it gives 2 and a request is made.
                if (timestamp == null || DateUtils2.monthDiff(timestamp.timestamp) <= 1) {
                    //check if cached data is available
                    HoroscopeResponse hr = queryCached(database, date);
                    if (hr != null) {
                        callback.onSuccess(hr);
                        return;
                    }
                }
                requestMonthly(database, baseUrl, key, language, date, callback);

            }
        });
    }

    public void fetchYearly(final Context context,
                            final String baseUrl,
                            final String key,
                            final String language,
                            final String date,
                            final HoroscopeCallback callback) {
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {

                HoroscopeDatabase database = HoroscopeDatabase.getInstance(context);
                YearlyTimestamp timestamp = database.yearlyTimestampDao().getTimestamp();
                // The cache is used when the saved year is this year or the one before; saved in
                // one year and fetched the next gives 1.
                if (timestamp == null || DateUtils2.yearDiff(timestamp.timestamp) <= 1) {
                    //check if cached data is available
                    HoroscopeResponse hr = queryCached(database, date);
                    if (hr != null) {
                        callback.onSuccess(hr);
                        return;
                    }
                }
                requestYearly(database, baseUrl, key, language, date, callback);

            }
        });
    }

    /**
     * Runs the lookup on the calling thread; the fetch methods treat a null result as no cached
     * entry.
     */
    public HoroscopeResponse queryCached(HoroscopeDatabase db, String date) {
        return db.horoscopeDao().getByDate(date);
    }

    /**
     * Builds a client for the given base URL and key, then enqueues the daily call; DailyCallback
     * parses the reply and stores it through saveDaily.
     */
    public void requestDaily(final HoroscopeDatabase database,
                             final String baseUrl,
                             final String apiKey,
                             final String language,
                             final String date,
                             final HoroscopeCallback callback) {
        Log.d("horo_repository", " :" + language + " " + date);
        HoroscopeApi apiService = ApiClient.getClient(baseUrl, apiKey).create(HoroscopeApi.class);
        // getDaily takes the date first, unlike the other two endpoints; the language goes
        // upper-cased, e.g. "hi" becomes "HI".
        Call<JsonObject> call = apiService.getDaily(date, language.toUpperCase());
        // request() only builds the HTTP request so its URL can be logged; nothing is sent until
        // enqueue.
        Log.d("horo_repository", "url : " + call.request().url());
        call.enqueue(new DailyCallback(this, database, callback));
    }

    /**
     * Monthly variant, with the language passed before the month value and MonthlyCallback
     * handling the reply.
     */
    public void requestMonthly(final HoroscopeDatabase database,
                               final String baseUrl,
                               final String apiKey,
                               final String language,
                               final String date,
                               final HoroscopeCallback callback) {
        Log.d("horo_repository", " :" + language + " " + date);
        HoroscopeApi apiService = ApiClient.getClient(baseUrl, apiKey).create(HoroscopeApi.class);
        Call<JsonObject> call = apiService.getMonthly(language.toUpperCase(), date);
        Log.d("horo_repository", "url :" + call.request().url());
        call.enqueue(new MonthlyCallback(this, database, callback));
    }

    /**
     * Yearly variant, whose reply YearlyCallback stores through saveYearly.
     */
    public void requestYearly(final HoroscopeDatabase database,
                              final String baseUrl,
                              final String apiKey,
                              final String language,
                              final String date,
                              final HoroscopeCallback callback) {
        Log.d("horo_repository", " :" + language + " " + date);
        HoroscopeApi apiService = ApiClient.getClient(baseUrl, apiKey).create(HoroscopeApi.class);
        Call<JsonObject> call = apiService.getYearly(language.toUpperCase(), date);
        Log.d("horo_repository", "url :" + call.request().url());
        call.enqueue(new YearlyCallback(this, database, callback));
    }
}
