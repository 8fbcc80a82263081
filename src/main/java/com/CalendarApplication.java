package com;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.bravalia.hindicalender.database.AppDatabase;

import java.util.concurrent.Executors;

/**
 * The app: holds the application context and the Room database, and starts WorkManager (the
 * libraries' manifests are not merged, so nothing starts it on its own).
 */
public class CalendarApplication extends Application {
    private static CalendarApplication instance;
    private static AppDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        database = Room.databaseBuilder(this, AppDatabase.class, "calendar.db").build();
        // What WorkManager.initialize does, but replacing an instance left by an earlier
        // Application of the same process (as under Robolectric) instead of throwing.
        Configuration config = new Configuration.Builder()
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor())));
    }

    public static Context getContext() {
        return instance;
    }

    public static AppDatabase getDatabase() {
        return database;
    }
}
