/*
 * Room access to about_profile rows by profileId: get reads one, or null when there is none; save
 * overwrites a conflicting row; delete removes the rows for that profileId.
 */
package com.bravalia.hindicalender.kundali.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bravalia.hindicalender.kundali.data.local.models.AboutProfileLocal;

@Dao
public interface AboutProfileDao {
    @Query("SELECT * FROM about_profile WHERE profileId = :profileId")
    AboutProfileLocal get(int profileId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(AboutProfileLocal aboutProfile);

    @Query("DELETE FROM about_profile WHERE profileId = :profileId")
    void delete(int profileId);
}
