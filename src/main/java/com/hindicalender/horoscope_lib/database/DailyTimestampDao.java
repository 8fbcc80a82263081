/*
 * Room access to the daily_timestamp table: read one row (null when empty), insert one, or delete
 * every row.
 */
package com.hindicalender.horoscope_lib.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.hindicalender.horoscope_lib.model.DailyTimestamp;

@Dao
public interface DailyTimestampDao {
    @Query("SELECT * FROM daily_timestamp LIMIT 1")
    DailyTimestamp getTimestamp();

    @Insert
    void insert(DailyTimestamp timestamp);

    @Query("DELETE FROM daily_timestamp")
    void deleteAll();
}
