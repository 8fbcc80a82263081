/*
 * Room type converters that let entities keep Date and ArrayList<FileItem> fields in plain
 * columns. EntityEvent also reuses the file pair to put its file list into a Parcel as text.
 */
package com.bravalia.hindicalender.database;

import androidx.room.TypeConverter;

import com.bravalia.hindicalender.database.entities.FileItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;

/** Dates are stored as epoch milliseconds, an event's files as JSON. */
public class Converters {
    @TypeConverter
    public static Date toDate(Long time) {
        return time == null ? null : new Date(time);
    }

    @TypeConverter
    public static Long fromDate(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static ArrayList<FileItem> toFiles(String json) {
        // The TypeToken keeps the element type, so Gson builds FileItem objects instead of generic
        // maps. The JSON text null yields a null list.
        return new Gson().fromJson(json, new TypeToken<ArrayList<FileItem>>() {}.getType());
    }

    @TypeConverter
    public static String fromFiles(ArrayList<FileItem> files) {
        // A null list is written as the JSON text null, which toFiles turns back into null.
        return new Gson().toJson(files);
    }
}
