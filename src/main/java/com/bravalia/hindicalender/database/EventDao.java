/*
 * Room queries over the events table, each keyed on timestamps that Converters stores as epoch
 * milliseconds. Both reads return LiveData, so observers get a fresh list, sorted by start time,
 * whenever the table changes.
 */
package com.bravalia.hindicalender.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.bravalia.hindicalender.database.entities.EntityEvent;

import java.util.Date;
import java.util.List;

@Dao
public interface EventDao {
    @Query("SELECT * FROM events ORDER BY fromTimeDB")
    LiveData<List<EntityEvent>> getAllEvents();

    /** Events not yet over at start. */
    @Query("SELECT * FROM events WHERE toTimeDB >= :start ORDER BY fromTimeDB")
    LiveData<List<EntityEvent>> getEventsFrom(Date start);

    @Insert
    long insert(EntityEvent event);

    @Update
    int update(EntityEvent event);

    /**
     * Matches the server id, not rowId, so every local row sharing that id is removed.
     */
    @Query("DELETE FROM events WHERE id = :id")
    void deleteById(String id);
}
