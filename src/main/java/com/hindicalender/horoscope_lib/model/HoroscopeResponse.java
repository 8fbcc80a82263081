package com.hindicalender.horoscope_lib.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.hindicalender.horoscope_lib.database.HoroscopeConverters;

import java.util.ArrayList;

/**
 * One stored answer of the horoscope server, keyed by the "Date" it returned.
 */
@Entity(tableName = "horoscope")
@TypeConverters(HoroscopeConverters.class)
public class HoroscopeResponse {
    @PrimaryKey
    @NonNull
    public String date = "";
    public ArrayList<HoroscopeData> list;
    public ArrayList<HoroscopeData> en_list;
}
