/*
 * Reads and writes three values in one private SharedPreferences file through a lazily made
 * singleton. The profile ids read as -1 and the account id as null until they are saved. Each
 * setter uses apply, so a read right after a set sees the new value in memory before it reaches
 * disk.
 */
package com.bravalia.hindicalender.Utilis;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: the two profiles chosen for matching and the signed-in account.
 */
public class PreferenceUtills {
    private static PreferenceUtills instance;
    private final SharedPreferences prefs;

    private PreferenceUtills(Context context) {
        // Using the application context means the singleton keeps no reference to an activity,
        // whichever context first calls getInstance.
        prefs = context.getApplicationContext().getSharedPreferences("calendar_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtills getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceUtills(context);
        }
        return instance;
    }

    public int getMaleProfileId() {
        return prefs.getInt("maleProfileId", -1);
    }

    public void setMaleProfileId(int id) {
        prefs.edit().putInt("maleProfileId", id).apply();
    }

    public int getFealeProfileId() {
        return prefs.getInt("femaleProfileId", -1);
    }

    public void setFealeProfileId(int id) {
        prefs.edit().putInt("femaleProfileId", id).apply();
    }

    public String getAccountId() {
        return prefs.getString("accountId", null);
    }

    public void setAccountId(String id) {
        prefs.edit().putString("accountId", id).apply();
    }
}
