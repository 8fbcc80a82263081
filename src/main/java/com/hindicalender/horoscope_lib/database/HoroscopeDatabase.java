/*
 * Room database for the horoscope module, stored in horoscope.db and kept as one lazily built
 * instance for the whole process. It holds the answers and three timestamp tables, each reached
 * through its own DAO.
 */
package com.hindicalender.horoscope_lib.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.hindicalender.horoscope_lib.model.DailyTimestamp;
import com.hindicalender.horoscope_lib.model.HoroscopeResponse;
import com.hindicalender.horoscope_lib.model.MonthlyTimestamp;
import com.hindicalender.horoscope_lib.model.YearlyTimestamp;

/**
 * The horoscope library's own store: responses by date and the last save time of each kind.
 */
@Database(entities = {HoroscopeResponse.class, DailyTimestamp.class, MonthlyTimestamp.class,
        YearlyTimestamp.class}, version = 1, exportSchema = false)
public abstract class HoroscopeDatabase extends RoomDatabase {

    private static HoroscopeDatabase instance;

    // Synchronized so that two threads calling at once cannot build two instances.
    public static synchronized HoroscopeDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the database from holding on to an activity; Room's
            // defaults also forbid queries on the main thread.
            instance = Room.databaseBuilder(context.getApplicationContext(),
                    HoroscopeDatabase.class, "horoscope.db").build();
        }
        return instance;
    }

    public abstract HoroscopeDao horoscopeDao();

    public abstract DailyTimestampDao dailyTimestampDao();

    public abstract MonthlyTimestampDao monthlyTimestampDao();

    public abstract YearlyTimestampDao yearlyTimestampDao();
}
