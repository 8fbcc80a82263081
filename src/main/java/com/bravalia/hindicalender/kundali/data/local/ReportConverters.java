/*
 * Room type converters that store an AscDataModel or a NumeroTable as Gson JSON text and rebuild
 * it on read. AboutProfileLocal applies them to its two report fields. Each from/to pair must stay
 * inverse, or stored rows will not load back into the same object.
 */
package com.bravalia.hindicalender.kundali.data.local;

import androidx.room.TypeConverter;

import com.bravalia.hindicalender.kundali.data.network.models.response.AscDataModel;
import com.bravalia.hindicalender.kundali.data.network.models.response.NumeroTable;
import com.google.gson.Gson;

public class ReportConverters {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromAsc(AscDataModel value) { return GSON.toJson(value); }

    @TypeConverter
    public static AscDataModel toAsc(String json) { return GSON.fromJson(json, AscDataModel.class); }

    @TypeConverter
    public static String fromNumero(NumeroTable value) { return GSON.toJson(value); }

    @TypeConverter
    public static NumeroTable toNumero(String json) { return GSON.fromJson(json, NumeroTable.class); }
}
