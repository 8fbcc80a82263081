/*
 * Runs when the delay set by WorkManagerSetNotification ends. It makes sure the reminders channel
 * exists, then posts an auto-cancelling notification whose title and text come from the input
 * data. It returns success on every path.
 */
package com.bravalia.hindicalender.network.workmanager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bravalia.oriyacalender.R;

/** Posts the reminder notification of one item. */
public class NotificationWorker extends Worker {
    /**
     * The input data keys; package-private so WorkManagerSetNotification writes under the same
     * names.
     */
    static final String ID = "id";
    static final String TITLE = "title";
    static final String DESCRIPTION = "description";
    private static final String CHANNEL = "reminders";

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // Notification channels exist only from API 26. Creating one on every run leaves an
        // existing channel with the same id in place.
        if (Build.VERSION.SDK_INT >= 26) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    CHANNEL, context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        String id = getInputData().getString(ID);
        // The notification id is the hashCode of the item id, so a later reminder for the same
        // item replaces the one shown. String.valueOf turns a null id into "null", so all such
        // items share one notification.
        NotificationManagerCompat.from(context).notify(String.valueOf(id).hashCode(),
                new NotificationCompat.Builder(context, CHANNEL)
                        .setSmallIcon(android.R.drawable.ic_popup_reminder)
                        .setContentTitle(getInputData().getString(TITLE))
                        .setContentText(getInputData().getString(DESCRIPTION))
                        .setAutoCancel(true)
                        .build());
        return Result.success();
    }
}
