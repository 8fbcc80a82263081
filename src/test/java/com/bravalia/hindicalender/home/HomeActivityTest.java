/*
 * Robolectric tests of HomeActivity, run against StubServer. Each test builds the activity, lets
 * the main looper and background work run through waitFor, then reads views by id or checks which
 * intent was started. The first test puts a note and an event into the app database before launch,
 * then checks the home cards against CalendarRepository and the horoscope data. The second test
 * selects days on CalendarFragment, and the third walks the login and notification-permission
 * dialogs through PreferenceUtills. The fourth clicks banners and then recreates the activity from
 * saved state.
 */
package com.bravalia.hindicalender.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.CalendarApplication;
import com.bravalia.hindicalender.CalendarRepository;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.calendar.CalendarFragment;
import com.bravalia.hindicalender.database.entities.EntityEvent;
import com.bravalia.hindicalender.database.entities.EntityNotes;
import com.bravalia.hindicalender.ui.events.EventsActivity;
import com.bravalia.oriyacalender.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Set by launch() or directly by a test; text() reads from whichever instance it holds, so it
     * must be reassigned whenever the screen is rebuilt.
     */
    private HomeActivity activity;

    /**
     * Runs once before any test in this class; nothing here stops the server, so every test runs
     * with it started.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private void launch() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Polls up to 100 times, each time draining the main looper and then sleeping 50 ms, which
     * gives about five seconds plus idle time. On timeout it returns quietly instead of failing,
     * so the assertions that follow report what was missing. waitFor(() -> false) therefore just
     * runs all 100 rounds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView, and
     * NullPointerException if no such view exists.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PreferenceUtills prefs() {
        return PreferenceUtills.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void homeTabShowsTodayAndMenuOpensScreens() throws Exception {
        // 86400000 ms is 24 hours, so both rows are dated one day after the moment the test runs.
        Date tomorrow = new Date(System.currentTimeMillis() + 86400000L);
        EntityNotes note = new EntityNotes();
        note.title = "Buy flowers";
        note.notesDate = tomorrow;
        EntityEvent event = new EntityEvent();
        event.title = "Puja";
        event.toTimeDB = tomorrow;
        // The inserts run on a separate thread, and get() blocks until both finish, rethrowing any
        // failure. This guarantees the rows exist before the activity first reads them.
        Executors.newSingleThreadExecutor().submit(() -> {
            CalendarApplication.getDatabase().notesDao().insert(note);
            return CalendarApplication.getDatabase().eventDao().insert(event);
        }).get();
        launch();
        LinearLayout menu = activity.findViewById(R.id.menu_list);
        ViewPager banners = activity.findViewById(R.id.banner_pager);
        RecyclerView events = activity.findViewById(R.id.events_list);
        // The home tab fills in asynchronously. The wait lasts until all of these are present:
        // four menu entries, both adapters, and non-empty horoscope, chogadiya and notes texts.
        waitFor(() -> menu.getChildCount() == 4 && banners.getAdapter() != null && events.getAdapter() != null
                && !text(R.id.horoscope_text).isEmpty() && !text(R.id.chogadiya_text).isEmpty() && !text(R.id.notes_text).isEmpty());

        assertEquals(2, banners.getAdapter().getCount());
        // the stand-in's horoscope file holds a few dates; on others the home tab shows the fallback
        boolean served = stubserver.StubHttp.data("horoscope.json")
                .contains("\"" + new java.text.SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US).format(new Date()) + "\"");
        // served is true only when the horoscope data holds today's date, formatted dd-MM-yyyy and
        // in quotes. In that case the text must be twelve lines running from ARIES to PISCES;
        // otherwise it must equal the horoscope_unavailable string. The text itself is the
        // assertion message.
        String[] signs = text(R.id.horoscope_text).split("\n");
        assertTrue(text(R.id.horoscope_text), served ? signs.length == 12 && signs[0].startsWith("ARIES: ") && signs[11].startsWith("PISCES: ")
                : text(R.id.horoscope_text).equals(activity.getString(R.string.horoscope_unavailable)));
        Calendar today = Calendar.getInstance();
        CalendarRepository repository = CalendarRepository.getInstance();
        assertTrue(!text(R.id.panchang_text).isEmpty());
        // The home panchang card must equal what CalendarFragment.describe builds from the
        // repository for the same day.
        assertEquals(CalendarFragment.describe(activity, repository.getPanchang(today)), text(R.id.panchang_text));
        assertEquals(16, text(R.id.chogadiya_text).split("\n").length);
        List<?> fastings = repository.getFastings(today);
        // With no fasting for today the card must be empty; otherwise it shows only the name of
        // the first entry.
        assertEquals(fastings.isEmpty() ? "" : ((com.bravalia.hindicalender.calendar.FastingData) fastings.get(0)).name, text(R.id.fasting_text));
        // The note dated tomorrow still appears on the home card, and the event counted below does
        // too.
        assertEquals("Buy flowers", text(R.id.notes_text));
        assertEquals(1, events.getAdapter().getItemCount());
        assertEquals("कार्यक्रम", ((TextView) menu.getChildAt(0)).getText().toString());

        menu.getChildAt(0).performClick();
        // getNextStartedActivity consumes the recorded intent, so later checks see only later
        // starts.
        assertEquals(EventsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(3).performClick();
        // Menu entry 3 starts no activity; instead it switches the main pager to page 2.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void calendarTabShowsPickedDay() throws Exception {
        launch();
        // After the tab click, a fixed five-second wait lets the calendar fragment attach before
        // the fragment list is searched.
        activity.findViewById(R.id.tab_calendar).performClick();
        waitFor(() -> false);
        CalendarFragment calendar = null;
        // If several CalendarFragment instances exist, the last one in the list is used. If none
        // exists, calendar stays null and the next call fails.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarFragment) calendar = (CalendarFragment) f;
        }
        CalendarView view = activity.findViewById(R.id.calendar_view);
        // Calendar.MARCH is the zero-based month value 2. The listener is called directly rather
        // than through input on the CalendarView.
        calendar.onSelectedDayChange(view, 2027, Calendar.MARCH, 7);
        assertTrue(text(R.id.day_panchang).startsWith("Krishna Chaturdashi · Dhanishta"));
        assertEquals("Maha Shivaratri", text(R.id.day_fasting));
        assertEquals("Maha Shivaratri", text(R.id.day_holidays));
        calendar.onSelectedDayChange(view, 2030, Calendar.JANUARY, 1);
        // Comparing the concatenation of the three texts with the empty string proves that each
        // one is empty for this day.
        assertEquals("", text(R.id.day_panchang) + text(R.id.day_fasting) + text(R.id.day_holidays));
    }

    /**
     * Clicks a view inside the most recently shown dialog; throws if no dialog has been shown or
     * the id is not in it.
     */
    private static void click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    @Test
    public void loginAndPermissionDialogs() {
        // With the account id cleared, launch() must open LoginConfirmDialog first.
        prefs().setAccountId(null);
        launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginConfirmDialog);
        // Declining login leaves the id null but still moves on to the permission dialog;
        // declining that dialog requests no permission.
        click(R.id.tv_no);
        assertNull(prefs().getAccountId());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionConfirmDialog);
        click(R.id.tv_no);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // The account id is still null after the refusal above, so this launch shows the login
        // dialog again, and tv_allow is clicked on it.
        launch();
        click(R.id.tv_allow);
        assertNotNull(prefs().getAccountId());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionConfirmDialog);
        click(R.id.tv_allow);
        // Accepting both dialogs must store an account id and request POST_NOTIFICATIONS as the
        // first permission.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void bannerClickOpensLinkOrSharesOnWhatsapp() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        ViewPager banners = activity.findViewById(R.id.banner_pager);
        // Waits until both banner pages are attached as pager children. Child 0 carries a link;
        // child 1 does not.
        waitFor(() -> banners.getChildCount() == 2);
        View linked = banners.getChildAt(0), plain = banners.getChildAt(1);
        assertEquals(View.INVISIBLE, linked.findViewById(R.id.imgShare).getVisibility());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.imgShare).getVisibility());
        // A linked banner hides its share icon and opens its link in a VIEW intent; a plain banner
        // shows the icon and shares through a fixed package.
        linked.findViewById(R.id.img).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/magh-mela", open.getDataString());

        plain.findViewById(R.id.img).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity takes the
        // same one next. The share is started asynchronously, hence the wait.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());

        // banners that the system restores with the screen open their link
        android.os.Bundle state = new android.os.Bundle();
        // The old instance is saved, paused, stopped and destroyed before a new one is set up from
        // the same Bundle.
        controller.saveInstanceState(state).pause().stop().destroy();
        activity = Robolectric.buildActivity(HomeActivity.class).setup(state).get();
        // No wait follows setup: the restored pager must already hold its first banner with the
        // link attached.
        View restored = ((ViewPager) activity.findViewById(R.id.banner_pager)).getChildAt(0);
        restored.findViewById(R.id.img).performClick();
        assertEquals("https://example.org/magh-mela", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
