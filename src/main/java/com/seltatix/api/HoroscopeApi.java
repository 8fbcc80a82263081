/*
 * Declares the Retrofit endpoints for yearly, daily and monthly horoscopes, all GET requests to
 * the same horoscope/ path, told apart by the query parameter that carries the date.
 */
package com.seltatix.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HoroscopeApi {

    @GET("horoscope/")
    Call<JsonObject> getYearly(
            @Query("language") String language,
            @Query("year") String date
    );

    @GET("horoscope/")
    Call<JsonObject> getDaily(
            @Query("day") String date,
            @Query("language") String language
    );

    @GET("horoscope/")
    Call<JsonObject> getMonthly(
            @Query("language") String language,
            @Query("month") String date
    );
}
