/*
 * Room access to stored profiles, listed in id order. select marks one profile selected and clears
 * every other one in a single update, and getSelected then reads that profile back.
 */
package com.bravalia.hindicalender.kundali.data.local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.bravalia.hindicalender.kundali.data.local.models.Profile;

import java.util.List;

@Dao
public interface ProfileDao {
    @Query("SELECT * FROM profiles ORDER BY id")
    List<Profile> getAll();

    @Query("SELECT * FROM profiles WHERE id = :id")
    Profile getProfile(int id);

    @Query("SELECT * FROM profiles WHERE selected = 1 LIMIT 1")
    Profile getSelected();

    /**
     * Matches the query anywhere in the name, and SQLite's LIKE ignores ASCII case, so ri matches
     * both Hari and Rita.
     */
    @Query("SELECT * FROM profiles WHERE name LIKE '%' || :query || '%' ORDER BY id")
    List<Profile> getFiltered(String query);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOrReplace(Profile profile);

    /**
     * On a conflict the row is skipped and -1 is returned, where insertOrReplace would overwrite
     * it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insert(Profile profile);

    @Update
    void update(Profile profile);

    /**
     * An id that matches no row leaves no profile selected.
     */
    @Query("UPDATE profiles SET selected = (id = :id)")
    void select(int id);

    @Delete
    void delete(Profile profile);
}
