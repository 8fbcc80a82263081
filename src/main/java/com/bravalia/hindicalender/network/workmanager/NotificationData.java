/*
 * Carries what a reminder needs from the checklist, holiday, note and event entities. ModelMapper
 * copies each entity's id, title, description and reminder time. WorkManagerSetNotification reads
 * those fields to schedule NotificationWorker. The constructor is private, so instances come only
 * from ModelMapper.
 */
package com.bravalia.hindicalender.network.workmanager;

import com.bravalia.hindicalender.database.entities.EntityCheckList;
import com.bravalia.hindicalender.database.entities.EntityEvent;
import com.bravalia.hindicalender.database.entities.EntityHoliday;
import com.bravalia.hindicalender.database.entities.EntityNotes;

import java.util.Date;

/** A reminder to post: the item's server id, its title and description, and when. */
public class NotificationData {
    public String id;
    public String title;
    public String description;
    /**
     * startManager schedules nothing when this is null or not after the current time.
     */
    public Date time;

    private NotificationData(String id, String title, String description, Date time) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.time = time;
    }

    public static class ModelMapper {
        public static NotificationData from(EntityCheckList list) {
            return new NotificationData(list.id, list.title, list.description, list.reminderTime);
        }

        public static NotificationData from(EntityHoliday holiday) {
            return new NotificationData(holiday.id, holiday.title, holiday.description, holiday.reminderTime);
        }

        public static NotificationData from(EntityNotes notes) {
            return new NotificationData(notes.id, notes.title, notes.description, notes.reminderTime);
        }

        public static NotificationData from(EntityEvent event) {
            // Events supply reminderTimeDB, while the other three entities supply reminderTime.
            return new NotificationData(event.id, event.title, event.description, event.reminderTimeDB);
        }
    }
}
