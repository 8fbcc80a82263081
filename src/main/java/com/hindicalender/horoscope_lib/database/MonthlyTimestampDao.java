/*
 * Room access to the monthly_timestamp table: read one row (null when empty), insert one, or
 * delete every row.
 */
package com.hindicalender.horoscope_lib.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.hindicalender.horoscope_lib.model.MonthlyTimestamp;

@Dao
public interface MonthlyTimestampDao {
    @Query("SELECT * FROM monthly_timestamp LIMIT 1")
    MonthlyTimestamp getTimestamp();

    @Insert
    void insert(MonthlyTimestamp timestamp);

    @Query("DELETE FROM monthly_timestamp")
    void deleteAll();
}
