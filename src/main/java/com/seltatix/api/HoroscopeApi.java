package com.seltatix.api;

import com.google.gson.m;

import retrofit2.d_2;
import retrofit2.y.f_2;
import retrofit2.y.t;

/**
 * All three calls hit the same "horoscope/" path and differ only in query parameters; getDaily
 * takes the date before the language.
 */
public interface HoroscopeApi {

    @f_2("horoscope/")
    d_2<m> getYearly(
            @t("language") String language,
            @t("year") String date
    );

    @f_2("horoscope/")
    d_2<m> getDaily(
            @t("day") String date,
            @t("language") String language
    );

    @f_2("horoscope/")
    d_2<m> getMonthly(
            @t("language") String language,
            @t("month") String date
    );
}
