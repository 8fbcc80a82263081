package com.bravalia.hindicalender.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.network.model.holiday.Holiday;

import java.util.Date;

@Entity(tableName = "holidays")
public class EntityHoliday implements Parcelable {
    /**
     * Local key assigned by Room, copied through the parcel so the row can still be matched on
     * update.
     */
    @PrimaryKey(autoGenerate = true)
    public int rowId;
    /** The server id. */
    public String id;
    public String title;
    public String description;
    public Date holidayDate;
    public Boolean isReminder;
    public Date reminderTime;

    public EntityHoliday() {
    }

    /**
     * Room builds rows through the public constructor. This one only rebuilds a parcelled holiday,
     * reading fields in exactly the order writeToParcel wrote them.
     */
    @Ignore
    protected EntityHoliday(Parcel in) {
        rowId = in.readInt();
        id = in.readString();
        title = in.readString();
        description = in.readString();
        // readValue keeps nulls for the boxed Date and Boolean fields, which a plain long or int
        // read could not.
        holidayDate = (Date) in.readValue(null);
        isReminder = (Boolean) in.readValue(null);
        reminderTime = (Date) in.readValue(null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order means changing the Parcel constructor to match.
        dest.writeInt(rowId);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeValue(holidayDate);
        dest.writeValue(isReminder);
        dest.writeValue(reminderTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EntityHoliday> CREATOR = new Creator<EntityHoliday>() {
        public EntityHoliday createFromParcel(Parcel in) {
            return new EntityHoliday(in);
        }

        public EntityHoliday[] newArray(int size) {
            return new EntityHoliday[size];
        }
    };

    public static class HolidayConverter {
        /** Server dates are "dd-MM-yyyy", the reminder time "HH:mm". */
        public static EntityHoliday toEntity(Holiday holiday) {
            EntityHoliday e = new EntityHoliday();
            e.id = holiday.get_id();
            e.title = holiday.getTitle();
            e.description = holiday.getDescription();
            e.holidayDate = Utils.getDateByString(holiday.getHolidayDate(), "dd-MM-yyyy");
            e.isReminder = holiday.isReminder();
            // The reminder day and time are joined with a space before parsing. For example, day D
            // and time "09:00" give "D 09:00". A null part becomes the text "null" in the joined
            // string.
            e.reminderTime = Utils.getDateByString(holiday.getReminderDate() + " " + holiday.getReminderTime(), "dd-MM-yyyy HH:mm");
            return e;
        }
    }
}
