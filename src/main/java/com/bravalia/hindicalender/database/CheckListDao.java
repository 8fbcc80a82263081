/*
 * Room DAO for checklist rows: an observed query for checklists dated on or after a day, each with
 * its items, plus insert, update and delete by id.
 */
package com.bravalia.hindicalender.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.bravalia.hindicalender.database.entities.CheckListWithItems;
import com.bravalia.hindicalender.database.entities.EntityCheckList;

import java.util.Date;
import java.util.List;

@Dao
public interface CheckListDao {
    @Transaction
    @Query("SELECT * FROM checklists WHERE checklistDate >= :start ORDER BY checklistDate")
    LiveData<List<CheckListWithItems>> getCheckListsFrom(Date start);

    @Insert
    long insert(EntityCheckList list);

    @Update
    int update(EntityCheckList list);

    @Query("DELETE FROM checklists WHERE id = :id")
    void deleteById(String id);
}
