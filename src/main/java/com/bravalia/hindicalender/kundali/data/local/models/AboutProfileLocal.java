/*
 * Room row holding the cached kundali reports of one profile, keyed by that profile's id. The two
 * report objects are written as JSON text columns through ReportConverters. AboutProfileRepository
 * sets profileId and merges with any stored row before saving.
 */
package com.bravalia.hindicalender.kundali.data.local.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.bravalia.hindicalender.kundali.data.local.ReportConverters;
import com.bravalia.hindicalender.kundali.data.network.models.response.AscDataModel;
import com.bravalia.hindicalender.kundali.data.network.models.response.NumeroTable;

/** The reports stored for one profile. */
@Entity(tableName = "about_profile")
public class AboutProfileLocal {
    @PrimaryKey
    private int profileId;
    @TypeConverters(ReportConverters.class)
    private AscDataModel ascendant;
    @TypeConverters(ReportConverters.class)
    private NumeroTable numeroTable;

    public int getProfileId() { return profileId; }
    public void setProfileId(int profileId) { this.profileId = profileId; }
    public AscDataModel getAscendant() { return ascendant; }
    public void setAscendant(AscDataModel ascendant) { this.ascendant = ascendant; }
    public NumeroTable getNumeroTable() { return numeroTable; }
    public void setNumeroTable(NumeroTable numeroTable) { this.numeroTable = numeroTable; }
}
