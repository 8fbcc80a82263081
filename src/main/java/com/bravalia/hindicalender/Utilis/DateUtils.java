package com.bravalia.hindicalender.Utilis;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /** Moves the calendar, in place, to 00:00:00.000 of its day and returns that moment. */
    public static Date getResetToStartTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
