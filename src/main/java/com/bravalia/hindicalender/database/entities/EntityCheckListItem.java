/*
 * Room row for one checklist item, tied to its checklist by the checklist's server id. The mapper
 * builds it from a server item plus its parent list.
 */
package com.bravalia.hindicalender.database.entities;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.bravalia.hindicalender.network.model.checklist.CheckList;
import com.bravalia.hindicalender.network.model.checklist.CheckListItem;

@Entity(tableName = "checklist_items")
public class EntityCheckListItem {
    /**
     * Local key, which Room fills on insert because the mapper leaves it at 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int rowId;
    /** The server id. */
    public String id;
    /** The server id of its checklist. */
    public String checkListId;
    public String title;
    public Boolean isChecked;
    /** What an update does with the item: 0 insert, 1 update, 2 delete. */
    @Ignore
    public int operation;

    public static class ModelMapper {
        /**
         * The parent list is used only for its id. The operation field stays 0, the insert case,
         * until a caller changes it.
         */
        public static EntityCheckListItem from(CheckListItem item, CheckList list) {
            EntityCheckListItem e = new EntityCheckListItem();
            e.id = item.get_id();
            e.checkListId = list.get_id();
            e.title = item.getTitle();
            e.isChecked = item.isChecked();
            return e;
        }
    }
}
