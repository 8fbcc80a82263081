/*
 * Turns a NotificationData into a one-time NotificationWorker run. Its delay is the reminder time
 * minus the current time.
 */
package com.bravalia.hindicalender.network.workmanager;

import android.app.Application;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/** Schedules one reminder per item (unique work named after its id); a new time replaces the old. */
public class WorkManagerSetNotification {

    public static void startManager(Application application, NotificationData data) {
        if (data.time == null) return;
        // A reminder 90 seconds ahead gives a delay of 90000 ms. A time at or before now returns
        // without enqueuing, so any earlier work for that id stays as it was.
        long delay = data.time.getTime() - System.currentTimeMillis();
        if (delay <= 0) return;
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NotificationWorker.class)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setInputData(new Data.Builder()
                        .putString(NotificationWorker.ID, data.id)
                        .putString(NotificationWorker.TITLE, data.title)
                        .putString(NotificationWorker.DESCRIPTION, data.description).build())
                .build();
        WorkManager.getInstance(application)
                .enqueueUniqueWork("reminder_" + data.id, ExistingWorkPolicy.REPLACE, request);
    }
}
