/*
 * Room entity and Parcelable carrying one person's birth details and a selected flag. The same
 * fields travel three ways: as a table row, as a Parcel between Android components, and through
 * the getters into the API request builders. birthFields splits the date and time strings, while
 * the match repository sends them whole. The Parcel constructor must read fields in the exact
 * order writeToParcel writes them.
 */
package com.bravalia.hindicalender.kundali.data.local.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Birth details: date "dd-MM-yyyy", time "HH:mm", place with its time zone. */
@Entity(tableName = "profiles")
public class Profile implements Parcelable {
    /**
     * With autoGenerate, Room treats an id of 0 as unset on insert and assigns the next rowid, so
     * a new Profile can be saved with the default 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String gender;
    private String birthDate;
    private String birthTime;
    private String placeName;
    private double latitude;
    private double longitude;
    private String timeZone;
    private boolean selected;

    public Profile() {
    }

    /**
     * Reads an int id, five strings, two doubles, one string, then the flag int, matching
     * writeToParcel; a new field must go in at the same position in both.
     */
    protected Profile(Parcel in) {
        id = in.readInt();
        name = in.readString();
        gender = in.readString();
        birthDate = in.readString();
        birthTime = in.readString();
        placeName = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        timeZone = in.readString();
        // The flag travels as an int: 1 reads back as true, and any other value as false.
        selected = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(birthDate);
        dest.writeString(birthTime);
        dest.writeString(placeName);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(timeZone);
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android rebuilds Profile objects from a Parcel through this static CREATOR field.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getBirthDate() { return birthDate; }
    public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
    public String getBirthTime() { return birthTime; }
    public void setBirthTime(String birthTime) { this.birthTime = birthTime; }
    public String getPlaceName() { return placeName; }
    public void setPlaceName(String placeName) { this.placeName = placeName; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getTimeZone() { return timeZone; }
    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
