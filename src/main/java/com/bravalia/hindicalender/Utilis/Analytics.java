/* Stand-in for the analytics service, which is not part of this build: each click is written to the log. */
package com.bravalia.hindicalender.Utilis;

import android.util.Log;

public class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void logClick(int id, String name) {
        Log.d("Analytics", "click " + id + " " + name);
    }
}
