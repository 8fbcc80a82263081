/*
 * Room row for a note, plus NotesConverter, which maps a server Notes object into it. The
 * converter parses the note's day and its combined reminder day and time into Dates and leaves
 * rowId at 0 for Room to assign.
 */
package com.bravalia.hindicalender.database.entities;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.network.model.notes.Notes;

import java.util.Date;

@Entity(tableName = "notes")
public class EntityNotes {
    /**
     * Local key, kept apart from the server id, which NotesDao.deleteById matches instead.
     */
    @PrimaryKey(autoGenerate = true)
    public int rowId;
    /** The server id. */
    public String id;
    public String title;
    public String description;
    public Date notesDate;
    public Boolean isReminder;
    public Date reminderTime;

    public static class NotesConverter {
        /** Server dates are "dd-MM-yyyy", the reminder time "HH:mm". */
        public static EntityNotes toEntity(Notes notes) {
            EntityNotes e = new EntityNotes();
            e.id = notes.get_id();
            e.title = notes.getTitle();
            e.description = notes.getDescription();
            e.notesDate = Utils.getDateByString(notes.getNotesDate(), "dd-MM-yyyy");
            e.isReminder = notes.isReminder();
            // The reminder day and time are joined with a space to fit "dd-MM-yyyy HH:mm". A null
            // part is joined as the text "null".
            e.reminderTime = Utils.getDateByString(notes.getReminderDate() + " " + notes.getReminderTime(), "dd-MM-yyyy HH:mm");
            return e;
        }
    }
}
