/*
 * Room queries over the notes table. It offers a LiveData list of notes on or after a given
 * moment, plus insert, update by rowId and delete by server id.
 */
package com.bravalia.hindicalender.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.bravalia.hindicalender.database.entities.EntityNotes;

import java.util.Date;
import java.util.List;

@Dao
public interface NotesDao {
    @Query("SELECT * FROM notes WHERE notesDate >= :start ORDER BY notesDate")
    LiveData<List<EntityNotes>> getNotesFrom(Date start);

    @Insert
    long insert(EntityNotes notes);

    @Update
    int update(EntityNotes notes);

    /**
     * All rows sharing the server id are removed.
     */
    @Query("DELETE FROM notes WHERE id = :id")
    void deleteById(String id);
}
