/*
 * Robolectric tests of MatchProfileActivity, run against StubServer. Profiles are inserted
 * straight into the database. The pair is chosen either through the Kundali screen's match dialogs
 * or by writing it into PreferenceUtills. The ViewPager2 pages are checked through the fragments
 * the pager attaches. The main test also checks that a detached page leaves no observer on its
 * details, and that an activity built without an intent shows the same pair.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.CalendarApplication
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.home.HomeActivity
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.ui.matchprofile.fragments.AshtakootFragment
import com.bravalia.hindicalender.kundali.ui.profiles.ProfilesActivity
import com.bravalia.oriyacalender.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MatchProfileActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    /**
     * Up to 60 rounds of advancing the main looper clock by 100 ms, checking the condition, then
     * sleeping 50 ms; throws after the last failed check.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * Inserts on a separate thread and joins it, so the write has finished and its id is visible
     * before returning. The Long row id is narrowed to Int for the preference fields.
     */
    private fun store(name: String, gender: String, date: String): Int {
        var id = 0L
        thread {
            id = CalendarApplication.getDatabase().profileDao().insert(Profile().apply {
                this.name = name; this.gender = gender; birthDate = date; birthTime = "06:30"
                placeName = "Delhi"; latitude = 28.6; longitude = 77.2; timeZone = "5.5"
            })
        }.join()
        return id.toInt()
    }

    /**
     * Built without an intent, so the activity must take its pair from what was stored.
     */
    private fun match() = Robolectric.buildActivity(MatchProfileActivity::class.java).setup().get()

    /**
     * Returns an empty string when the page has no R.id.text view or its text is blank.
     */
    private fun text(view: View) = view.findViewById<TextView>(R.id.text)?.text?.toString().orEmpty()

    /** Turns to page [i] and waits until its report text is shown; returns the page's view. */
    private fun page(activity: MatchProfileActivity, i: Int, shown: (View) -> Boolean = { text(it).isNotEmpty() }): View {
        val pager = activity.findViewById<ViewPager2>(R.id.match_pager)!!
        var view: View? = null
        waitFor {
            pager.setCurrentItem(i, false) // ignored until the restored profiles give the pager its pages
            view = activity.supportFragmentManager.findFragmentByTag("f$i")?.view
            view?.let(shown) == true
        }
        return view!!
    }

    @Test
    fun pagesShowReportsOfThePairChosenOnKundaliScreenAndReopeningRestoresIt() {
        store("Ravi", "male", "15-08-1990")
        store("Sita", "female", "20-03-1992")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val menu = home.findViewById<LinearLayout>(R.id.menu_list)!!
        waitFor { menu.childCount > 0 }
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }
            .first { it.text == "Kundali" || it.text == "कुंडली" }.performClick()
        val kundali = Robolectric.buildActivity(ProfilesActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        kundali.findViewById<View>(R.id.match_profiles)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        // There is no wait between the two clicks; the second click goes to whichever AlertDialog
        // is latest after the first.
        repeat(2) { (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0) }
        var activity = Robolectric.buildActivity(MatchProfileActivity::class.java, shadowOf(kundali).nextStartedActivity)
            .setup().get()

        val birth = text(page(activity, 0))
        assertTrue(birth, birth.contains("Ravi: 15-08-1990 06:30, Delhi (Wednesday)\nSita: 20-03-1992 06:30, Delhi (Friday)"))
        // 583 is the day count between the two birth dates: 365 days to the same day in 1991, plus
        // 218 days to the second date, counting the leap day of 1992.
        assertTrue(birth.endsWith("583 days"))
        // Pages 1 to 8 and page 12 only have to show some text.
        for (i in listOf(1, 2, 3, 4, 5, 6, 7, 8, 12)) page(activity, i)
        assertTrue(text(page(activity, 9)).matches(Regex("Ravi \\(.*\\) and Sita \\(.*")))
        // Page 11 counts as ready only once its female block has text. Each block must then start
        // with its person's name and list four entries under id_venus.
        val papa = page(activity, 11) { text(it.findViewById(R.id.female_papsyam)!!).isNotEmpty() }
        for ((block, name) in listOf(R.id.male_papaysam to "Ravi", R.id.female_papsyam to "Sita")) {
            val lists = papa.findViewById<View>(block)!!
            assertTrue(text(lists).startsWith(name))
            assertEquals(4, lists.findViewById<ListView>(R.id.id_venus)!!.adapter.count)
        }

        // a page whose view goes keeps no observer of its details
        page(activity, 1)
        val ashtakoot = activity.supportFragmentManager.findFragmentByTag("f1") as AshtakootFragment
        // commitNow detaches the page at once, destroying its view, so the check sees the state
        // right after removal.
        activity.supportFragmentManager.beginTransaction().detach(ashtakoot).commitNow()
        assertFalse(ashtakoot.mViewModel.ashtakootDetails.hasObservers())

        activity.finish()
        activity = match()
        // The first activity is finished before reopening, so the pair can only come from what it
        // stored.
        assertTrue(text(page(activity, 9)).startsWith("Ravi ("))
    }

    @Test
    fun serverErrorIsShown() {
        PreferenceUtills.getInstance(CalendarApplication.getContext()).apply {
            // The pair is written straight into preferences, bypassing the dialogs. The first
            // profile's birth date names a day that does not exist.
            maleProfileId = store("Ravi", "male", "31-02-1990")
            fealeProfileId = store("Sita", "female", "20-03-1992")
        }
        match()
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Invalid birth details") == true }
    }
}
