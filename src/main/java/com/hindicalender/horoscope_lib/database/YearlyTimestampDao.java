/*
 * Room access to the yearly_timestamp table: read one row (null when empty), insert one, or delete
 * every row.
 */
package com.hindicalender.horoscope_lib.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.hindicalender.horoscope_lib.model.YearlyTimestamp;

@Dao
public interface YearlyTimestampDao {
    @Query("SELECT * FROM yearly_timestamp LIMIT 1")
    YearlyTimestamp getTimestamp();

    @Insert
    void insert(YearlyTimestamp timestamp);

    @Query("DELETE FROM yearly_timestamp")
    void deleteAll();
}
