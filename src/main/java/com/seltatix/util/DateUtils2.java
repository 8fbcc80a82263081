/*
 * Calendar helpers for the repository's cache checks and for display: month-of-year and year
 * differences between a stored epoch-millisecond time and now, and date formatting in a given
 * language.
 */
package com.seltatix.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils2 {

    /**
     * Subtracts the stored time's month field from the current one in the default time zone;
     * stored in March and read in May gives 2.
     */
    public static int monthDiff(long first) {
        Calendar calFirstDate = Calendar.getInstance();
        Calendar calSecDate = Calendar.getInstance();
        calFirstDate.setTimeInMillis(first);
        try {
            return calSecDate.get(Calendar.MONTH) - calFirstDate.get(Calendar.MONTH);
        } catch (Exception e) {
            Log.d("date", "exception in pasring date ");
            return 0;
        }
    }

    /**
     * Same subtraction on the year field; stored in one year and read in the next gives 1.
     */
    public static int yearDiff(long first) {
        Calendar calFirstDate = Calendar.getInstance();
        Calendar calSecDate = Calendar.getInstance();
        calFirstDate.setTimeInMillis(first);
        try {
            return calSecDate.get(Calendar.YEAR) - calFirstDate.get(Calendar.YEAR);
        } catch (Exception e) {
            Log.d("date", "exception in pasring date ");
            return 0;
        }
    }

    /**
     * Builds a Locale from the language code with country "In", so month and day names follow that
     * language where the platform has it. Only the format call is guarded; a failure there is
     * logged and an empty string is returned.
     */
    public static String formatDate(Calendar calendar, String format,String language) {
        SimpleDateFormat sdf;
        Locale locale =  new Locale(language, "In");
        String formattedDate = "";
        sdf = new SimpleDateFormat(format, locale);
        try {
            formattedDate =  sdf.format(calendar.getTime());
        } catch (Exception e) {
            Log.d("date", "exception in pasring date ");
        }
        return formattedDate;
    }
}
