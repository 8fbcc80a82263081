/*
 * Room type converters that keep a horoscope entity's lists of readings in a single text column as
 * Gson JSON.
 */
package com.hindicalender.horoscope_lib.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hindicalender.horoscope_lib.model.HoroscopeData;

import java.util.ArrayList;

/**
 * Stores a list of HoroscopeData as its Gson JSON text.
 */
public class HoroscopeConverters {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromList(ArrayList<HoroscopeData> list) {
        return GSON.toJson(list);
    }

    @TypeConverter
    public static ArrayList<HoroscopeData> toList(String json) {
        // The anonymous TypeToken keeps the element type that erasure would lose, so the items
        // come back as HoroscopeData.
        return GSON.fromJson(json, new TypeToken<ArrayList<HoroscopeData>>() {
        }.getType());
    }
}
