package com.bravalia.hindicalender.Utilis;

import android.util.Log;

/**
 * Click analytics. No analytics service is part of this build, so a click is written to the log.
 */
public class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void logClick(int id, String name) {
        Log.d("Analytics", "click " + id + " " + name);
    }
}
