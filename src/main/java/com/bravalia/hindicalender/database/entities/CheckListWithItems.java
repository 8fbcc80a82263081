/*
 * Room relation result that pairs one checklist with its items. An item joins when its checkListId
 * equals the checklist's server id, not its rowId.
 */
package com.bravalia.hindicalender.database.entities;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

public class CheckListWithItems {
    @Embedded
    public EntityCheckList checkList;
    @Relation(parentColumn = "id", entityColumn = "checkListId")
    public List<EntityCheckListItem> items;
}
