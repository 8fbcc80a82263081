/*
 * Room database with seven entity tables: events, holidays, notes, checklists, checklist items,
 * and the two profile tables. Room generates an implementation for each abstract DAO accessor.
 * CalendarApplication builds one instance named calendar.db at startup.
 */
package com.bravalia.hindicalender.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.bravalia.hindicalender.database.entities.EntityCheckList;
import com.bravalia.hindicalender.database.entities.EntityCheckListItem;
import com.bravalia.hindicalender.database.entities.EntityEvent;
import com.bravalia.hindicalender.database.entities.EntityHoliday;
import com.bravalia.hindicalender.database.entities.EntityNotes;
import com.bravalia.hindicalender.kundali.data.local.AboutProfileDao;
import com.bravalia.hindicalender.kundali.data.local.ProfileDao;
import com.bravalia.hindicalender.kundali.data.local.models.AboutProfileLocal;
import com.bravalia.hindicalender.kundali.data.local.models.Profile;

/**
 * Changing an entity without raising the version and adding a migration makes Room throw when it
 * opens an existing calendar.db. Converters supplies the column mappings Room lacks, which
 * CheckListDao's Date parameter needs.
 */
@Database(entities = {EntityEvent.class, EntityHoliday.class, EntityNotes.class, EntityCheckList.class,
        EntityCheckListItem.class, Profile.class, AboutProfileLocal.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {
    public abstract EventDao eventDao();

    public abstract HolidayDao holidayDao();

    public abstract NotesDao notesDao();

    public abstract CheckListDao checkListDao();

    public abstract CheckListItemDao checkListItemDao();

    public abstract ProfileDao profileDao();

    public abstract AboutProfileDao aboutProfileDao();
}
