/*
 * Room row for a checklist, plus a mapper that copies a server CheckList into it. The mapper
 * parses the server's date strings with Utils.getDateByString and leaves rowId at 0 so Room
 * assigns it on insert.
 */
package com.bravalia.hindicalender.database.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.network.model.checklist.CheckList;

import java.util.Date;

@Entity(tableName = "checklists")
public class EntityCheckList {
    /**
     * Local key, generated by Room when a row is inserted with 0. It is separate from the server
     * id below.
     */
    @PrimaryKey(autoGenerate = true)
    public int rowId;
    /** The server id. */
    public String id;
    public String title;
    public String description;
    public Date checklistDate;
    public Boolean isReminder;
    public Date reminderDate;
    public Date reminderTime;

    public static class ModelMapper {
        /** The server's checklistDate is "dd-MM-yyyy", its reminderTime "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'". */
        public static EntityCheckList from(CheckList list) {
            EntityCheckList e = new EntityCheckList();
            e.id = list.get_id();
            e.title = list.getTitle();
            e.description = list.getDescription();
            e.checklistDate = Utils.getDateByString(list.getChecklistDate(), "dd-MM-yyyy");
            e.isReminder = list.isReminder();
            // The reminder string carries both day and time, so a single parse fills the reminder
            // fields.
            e.reminderTime = Utils.getDateByString(list.getReminderTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            // Both fields now point to the same Date object, so changing one through a setter
            // method changes the other.
            e.reminderDate = e.reminderTime;
            return e;
        }
    }
}
