package com.bravalia.hindicalender.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import com.bravalia.hindicalender.database.entities.EntityCheckListItem;

import java.util.List;

@Dao
public interface CheckListItemDao {
    @Insert
    void insertAll(List<EntityCheckListItem> items);

    /**
     * Returns the rowId that Room assigned to the new row.
     */
    @Insert
    long insert(EntityCheckListItem item);

    @Update
    int update(EntityCheckListItem item);

    @Delete
    int delete(EntityCheckListItem item);
}
