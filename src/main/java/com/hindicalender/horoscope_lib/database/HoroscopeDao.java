/*
 * Room access to stored horoscope answers keyed by date. A plain insert fails on a date already
 * stored, so deleteByDate has to clear that date first.
 */
package com.hindicalender.horoscope_lib.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.hindicalender.horoscope_lib.model.HoroscopeResponse;

@Dao
public interface HoroscopeDao {
    @Query("SELECT * FROM horoscope WHERE date = :date")
    HoroscopeResponse getByDate(String date);

    @Insert
    void insert(HoroscopeResponse response);

    @Query("DELETE FROM horoscope WHERE date = :date")
    void deleteByDate(String date);

    @Query("DELETE FROM horoscope")
    void deleteAll();
}
