/*
 * Room row for a calendar event, which can also be passed between Android components as a
 * Parcelable. The mapper turns a server Event's separate date and time strings into Dates and
 * copies its files into FileItems. The parcel constructor and writeToParcel handle the same fields
 * in one fixed order, with the file list carried as JSON text through Converters.
 */
package com.bravalia.hindicalender.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.database.Converters;
import com.bravalia.hindicalender.network.model.events.Event;
import com.bravalia.hindicalender.network.model.events.EventFile;

import java.util.ArrayList;
import java.util.Date;

@Entity(tableName = "events")
public class EntityEvent implements Parcelable {
    /**
     * Local key assigned by Room on insert. It is copied through the parcel so an unparcelled
     * event can still be updated.
     */
    @PrimaryKey(autoGenerate = true)
    public int rowId;
    /** The server id. */
    public String id;
    public String title;
    public String description;
    public String location;
    public Date fromDateDB;
    public Date fromTimeDB;
    public Date toTimeDB;
    public Date reminderTimeDB;
    public Boolean isReminder;
    public Boolean isAllDay;
    public ArrayList<FileItem> file;

    public EntityEvent() {
    }

    /**
     * Room uses the public no-argument constructor instead of this one. Reads must follow
     * writeToParcel's order field for field, or values land in the wrong fields.
     */
    @Ignore
    protected EntityEvent(Parcel in) {
        rowId = in.readInt();
        id = in.readString();
        title = in.readString();
        description = in.readString();
        location = in.readString();
        // readValue and writeValue carry a type tag, so the boxed Dates and Booleans come back as
        // null when they were null.
        fromDateDB = (Date) in.readValue(null);
        fromTimeDB = (Date) in.readValue(null);
        toTimeDB = (Date) in.readValue(null);
        reminderTimeDB = (Date) in.readValue(null);
        isReminder = (Boolean) in.readValue(null);
        isAllDay = (Boolean) in.readValue(null);
        // The files travel as Gson text, so the rebuilt list holds new FileItem objects.
        file = Converters.toFiles(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay in step with the Parcel constructor above.
        dest.writeInt(rowId);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(location);
        dest.writeValue(fromDateDB);
        dest.writeValue(fromTimeDB);
        dest.writeValue(toTimeDB);
        dest.writeValue(reminderTimeDB);
        dest.writeValue(isReminder);
        dest.writeValue(isAllDay);
        dest.writeString(Converters.fromFiles(file));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EntityEvent> CREATOR = new Creator<EntityEvent>() {
        public EntityEvent createFromParcel(Parcel in) {
            return new EntityEvent(in);
        }

        public EntityEvent[] newArray(int size) {
            return new EntityEvent[size];
        }
    };

    public static class ModelMapper {
        /** Server dates are "dd-MM-yyyy", times "HH:mm". */
        public static EntityEvent from(Event event) {
            EntityEvent e = new EntityEvent();
            e.id = event.get_id();
            e.title = event.getTitle();
            e.description = event.getDescription();
            e.location = event.getLocation();
            // Only the day string is used here, with no time part.
            e.fromDateDB = Utils.getDateByString(event.getFromDate(), "dd-MM-yyyy");
            e.fromTimeDB = Utils.getDateByString(event.getFromDate() + " " + event.getFromTime(), "dd-MM-yyyy HH:mm");
            e.toTimeDB = Utils.getDateByString(event.getToDate() + " " + event.getToTime(), "dd-MM-yyyy HH:mm");
            // The string concatenation turns a null date or time into the text "null" before
            // parsing.
            e.reminderTimeDB = Utils.getDateByString(event.getReminderDate() + " " + event.getReminderTime(), "dd-MM-yyyy HH:mm");
            e.isReminder = event.isReminder();
            e.isAllDay = event.getAllDay();
            // The list is never null after mapping. It stays empty when the server sends no files.
            e.file = new ArrayList<>();
            if (event.getFile() != null) {
                for (EventFile f : event.getFile()) {
                    FileItem item = new FileItem();
                    item.id = f.get_id();
                    item.url = f.getUrl();
                    item.fileType = f.getFileType();
                    e.file.add(item);
                }
            }
            return e;
        }
    }
}
