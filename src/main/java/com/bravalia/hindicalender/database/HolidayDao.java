/*
 * Room queries over the holidays table. The reads return LiveData lists ordered by holiday date,
 * which are refreshed whenever the table changes.
 */
package com.bravalia.hindicalender.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.bravalia.hindicalender.database.entities.EntityHoliday;

import java.util.Date;
import java.util.List;

@Dao
public interface HolidayDao {
    @Query("SELECT * FROM holidays ORDER BY holidayDate")
    LiveData<List<EntityHoliday>> getAllHolidays();

    /**
     * The comparison uses epoch milliseconds, so a holiday stored with exactly start's timestamp
     * is included.
     */
    @Query("SELECT * FROM holidays WHERE holidayDate >= :start ORDER BY holidayDate")
    LiveData<List<EntityHoliday>> getHolidaysFrom(Date start);

    @Insert
    long insert(EntityHoliday holiday);

    @Update
    int update(EntityHoliday holiday);

    /**
     * Deletes by server id, so every local row carrying that id goes, not just one.
     */
    @Query("DELETE FROM holidays WHERE id = :id")
    void deleteById(String id);
}
