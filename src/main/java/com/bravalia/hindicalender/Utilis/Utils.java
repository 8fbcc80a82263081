/*
 * Formats and parses dates with English-locale SimpleDateFormat in the default time zone, maps a
 * language number to the code the server takes, and shares an image with text to one app package.
 */
package com.bravalia.hindicalender.Utilis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utils {

    public static String getStringeByDate(Date date, String pattern) {
        // A new formatter on each call means no SimpleDateFormat state is shared between threads;
        // the English locale keeps month names and digits the same whatever the device language.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    public static String getStringByCalendar(Calendar calendar, String pattern) {
        return getStringeByDate(calendar.getTime(), pattern);
    }

    /** null when the text is null or does not match the pattern. */
    public static Date getDateByString(String text, String pattern) {
        if (text == null) return null;
        try {
            // The formatter is lenient and parse ignores trailing text, so with yyyy-MM-dd,
            // "2024-13-01" rolls over to 1 January 2025 and "2024-01-05xyz" still parses.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The language code the servers take: 0 Hindi, 1 English. */
    public static String getLanguageForServer(int language) {
        // Any value other than 1, including negatives, yields "hi".
        return language == 1 ? "en" : "hi";
    }

    /** Shares the image with the title and description as text to WhatsApp. */
    public static void shareOnWhatsapp(Activity activity, String title, String desc, Bitmap bitmap, int requestCode) {
        if (activity == null) return;
        // insertImage writes the bitmap to the shared image store and returns its content URI as
        // text, or null if the insert fails; in that case the share carries only the text.
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, desc);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage("com.whatsapp")
                .setType("image/*")
                .putExtra(Intent.EXTRA_TEXT, title + "\n" + desc);
        if (path != null) intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        // Throws ActivityNotFoundException when no activity in the target package handles the
        // intent.
        activity.startActivityForResult(intent, requestCode);
    }
}
