/*
 * A Robolectric test that checks the chogadiya periods the calendar repository computes for one
 * Sunday against fixed sunrise and sunset times.
 */
package com.bravalia.hindicalender;

import static org.junit.Assert.assertEquals;

import com.bravalia.hindicalender.chogadiya.ChogadiyaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarRepositoryTest {

    private static String show(ChogadiyaItem c) {
        return c.name + " " + c.kind + " " + c.start + "-" + c.end;
    }

    @Test
    public void chogadiyaFollowsSunriseSunsetAndWeekday() {
        // Sunday 3 Jan 2027: sunrise 07:14, sunset 17:36 in the calendar data.
        ArrayList<ChogadiyaItem> list = CalendarRepository.getInstance().getChogadiya(new GregorianCalendar(2027, Calendar.JANUARY, 3));
        // There are sixteen periods: eight splitting sunrise to sunset evenly, then eight
        // splitting sunset to the next sunrise.
        assertEquals(16, list.size());
        // Each day period is 622 / 8 = 77.75 minutes, so the first one runs from 07:14 to 08:32
        // when shown to the minute.
        assertEquals("Udveg bad 07:14-08:32", show(list.get(0)));
        assertEquals("Amrit good 11:07-12:25", show(list.get(3)));
        assertEquals("Udveg bad 16:18-17:36", show(list.get(7)));
        // Each night period is 818 / 8 = 102.25 minutes, so the first ends at 19:18 and the last
        // starts at 05:32.
        assertEquals("Shubh good 17:36-19:18", show(list.get(8)));
        assertEquals("Shubh good 05:32-07:14", show(list.get(15)));
    }
}
