/*
 * Robolectric tests of the kundali screens, run against StubServer. They cover profile creation,
 * editing, selection, matching and deletion in ProfilesActivity, the report pages of
 * AboutProfileActivity, and PlaceSearchActivity. Each activity is built from the intent the
 * previous one recorded, and results are passed back by hand with receiveResult, so the steps run
 * in a fixed order. Database checks go through db on dbDispatcher and block the test thread. Tests
 * that stop the server restart it in finally, so later tests still find it running.
 */
package com.bravalia.hindicalender.kundali.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.CalendarApplication
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.home.HomeActivity
import com.bravalia.hindicalender.kundali.data.local.ProfileDao
import com.bravalia.hindicalender.kundali.data.local.dbDispatcher
import com.bravalia.hindicalender.kundali.data.local.models.AboutProfileLocal
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.ui.aboutprofile.AboutProfileActivity
import com.bravalia.hindicalender.kundali.ui.matchprofile.MatchProfileActivity
import com.bravalia.hindicalender.kundali.ui.profiles.PlaceSearchActivity
import com.bravalia.hindicalender.kundali.ui.profiles.ProfileFormActivity
import com.bravalia.hindicalender.kundali.ui.profiles.ProfilesActivity
import com.bravalia.oriyacalender.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import kotlinx.coroutines.runBlocking
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class KundaliTest {
    companion object {
        /**
         * Runs once for the class; tests that call StubServer.stop() restart the server before
         * they end.
         */
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    /**
     * Each of up to 80 rounds advances the main looper clock by 100 ms and runs what falls due,
     * checks the condition, then sleeps 30 ms so background threads can progress. After 80 failed
     * checks it throws. The condition is first tested only after one idle, so even an already-true
     * condition costs one round.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(80) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(30)
        }
        throw AssertionError("timed out")
    }

    /**
     * Flattens a view tree into its TextView texts, joined by '|' in child order; leaves that are
     * not TextViews give empty parts. For a row holding "Ravi" and "male, ..." the result contains
     * "Ravi|male, ", which the list assertions match against.
     */
    private fun texts(v: View): String =
        if (v is ViewGroup) (0 until v.childCount).joinToString("|") { texts(v.getChildAt(it)) }
        else (v as? TextView)?.text?.toString().orEmpty()

    /**
     * Takes and consumes the next intent that from started, then builds and sets up that activity
     * from it. Each call therefore needs a fresh start.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T =
        Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get()

    /**
     * Runs the block with the profile DAO as receiver, inside runBlocking on dbDispatcher, and
     * returns its result. The test thread blocks until it finishes.
     */
    private fun <T> db(block: ProfileDao.() -> T) =
        runBlocking(dbDispatcher) { CalendarApplication.getDatabase().profileDao().block() }

    /**
     * Saves the form with the given name and the first place result for the query. Clicking
     * birth_place records a start-for-result request, and PlaceSearchActivity is built from that
     * request's intent. Its result intent is then handed back with receiveResult, because nothing
     * delivers it here on its own.
     */
    private fun fill(list: ActivityController<ProfilesActivity>, form: ProfileFormActivity, name: String, place: String) {
        form.findViewById<EditText>(R.id.name_input)!!.setText(name)
        form.findViewById<View>(R.id.birth_place)!!.performClick()
        val request = shadowOf(form).nextStartedActivityForResult
        val search = Robolectric.buildActivity(PlaceSearchActivity::class.java, request.intent).setup().get()
        search.findViewById<SearchView>(R.id.search_text)!!.setQuery(place, false)
        val results = search.findViewById<RecyclerView>(R.id.search_result)!!
        waitFor { results.childCount > 0 }
        results.getChildAt(0).performClick()
        waitFor { search.isFinishing }
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        form.findViewById<View>(R.id.save_profile)!!.performClick()
        waitFor { form.isFinishing }
        // Pausing and resuming the list reruns its resume path after the form closes and before
        // the rows are checked.
        list.pause().resume()
    }

    @Test
    fun profilesAreCreatedListedEditedSelectedAndDeleted() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val menu = home.findViewById<LinearLayout>(R.id.menu_list)!!
        // The menu fills in asynchronously; the Kundali entry is found by either of the two labels
        // the test accepts.
        waitFor { menu.childCount > 0 }
        (0 until menu.childCount).map { menu.getChildAt(it) as TextView }
            .first { it.text == "Kundali" || it.text == "कुंडली" }.performClick()
        val controller = Robolectric.buildActivity(ProfilesActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val list = controller.get()
        val rows = list.findViewById<RecyclerView>(R.id.profile_list)!!

        list.findViewById<View>(R.id.add_profile)!!.performClick()
        val form = next(list, ProfileFormActivity::class.java)
        // Saving an empty form must toast enter_name. With a name but no place, it must toast
        // choose_place and the form must stay open.
        form.findViewById<View>(R.id.save_profile)!!.performClick()
        assertEquals(list.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast())
        form.findViewById<EditText>(R.id.name_input)!!.setText("Ravi")
        form.findViewById<View>(R.id.save_profile)!!.performClick()
        assertEquals(list.getString(R.string.choose_place), ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)
        // The queries are partial; the row checks below show that their first results are expected
        // to be Varanasi, Jaipur and later Pune.
        fill(controller, form, "Ravi", "varan")
        list.findViewById<View>(R.id.add_profile)!!.performClick()
        next(list, ProfileFormActivity::class.java).also {
            it.findViewById<RadioButton>(R.id.gender_female)!!.isChecked = true
            fill(controller, it, "Sita", "jaip")
        }
        waitFor { rows.childCount == 2 }
        assertTrue(texts(rows).contains("Ravi|male, ") && texts(rows).contains("Sita|female, ") &&
            texts(rows).contains("Varanasi") && texts(rows).contains("Jaipur"))

        val about = CalendarApplication.getDatabase().aboutProfileDao()
        // Stores a report row for the first profile and keeps its id, so the check below can show
        // that the edit removes it.
        val ravi = db { getAll()[0].id.also { about.save(AboutProfileLocal().apply { profileId = it }) } }
        rows.getChildAt(0).findViewById<View>(R.id.edit_button)!!.performClick()
        // After editing, the row count is still 2, so the form updates the existing profile
        // instead of adding one.
        next(list, ProfileFormActivity::class.java).also { fill(controller, it, "Ravi Kumar", "pune") }
        waitFor { texts(rows).contains("Ravi Kumar") }
        assertEquals(2, rows.childCount)
        assertTrue(texts(rows).contains("Pune"))
        assertNull(db { about.get(ravi) }) // reports of the old birth details are dropped

        // Row 1 is Sita. The selection is written to the database, where getSelected reads it
        // back.
        rows.getChildAt(1).performClick()
        waitFor { db { getSelected() }?.name == "Sita" }
        list.findViewById<View>(R.id.match_profiles)!!.performClick()
        // The two dialogs are answered in turn, taking item 0 each time. The wait inside the loop
        // lets the second dialog appear after the first click.
        repeat(2) {
            waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        }
        assertEquals(MatchProfileActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        val ids = db { getAll() }.map { it.id }
        // The stored pair must equal the ids in getAll order, so the first pick goes to
        // maleProfileId and the second to fealeProfileId.
        PreferenceUtills.getInstance(list).run { assertEquals(ids, listOf(maleProfileId, fealeProfileId)) }

        // Lowercase "ravi" still leaves the "Ravi Kumar" row, so the filter ignores case. Deleting
        // that row must leave only Sita in the database.
        list.findViewById<EditText>(R.id.profile_filter)!!.setText("ravi")
        waitFor { rows.childCount == 1 }
        rows.getChildAt(0).findViewById<View>(R.id.delete_button)!!.performClick()
        waitFor { rows.childCount == 0 }
        assertEquals(listOf("Sita"), db { getAll() }.map { it.name })
    }

    /**
     * Writes a selected profile with the fixed id 1 through insertOrReplace, so repeated calls
     * overwrite the same row. Then opens the report screen for it.
     */
    private fun openReports(date: String): AboutProfileActivity {
        db { insertOrReplace(Profile().apply {
            id = 1; name = "Asha"; gender = "female"; birthDate = date; birthTime = "06:30"
            placeName = "Pune"; latitude = 18.5204; longitude = 73.8567; timeZone = "5.5"; isSelected = true
        }) }
        return Robolectric.buildActivity(AboutProfileActivity::class.java).setup().get()
    }

    /**
     * Turns the pager to page i without animation. Then polls the fragment tagged "f$i" until its
     * joined text, with the separators removed, is non-empty, and returns that text.
     */
    private fun page(activity: AboutProfileActivity, i: Int): String {
        activity.findViewById<ViewPager2>(R.id.report_pager)!!.setCurrentItem(i, false)
        var text = ""
        waitFor {
            text = activity.supportFragmentManager.findFragmentByTag("f$i")?.view?.let(::texts).orEmpty()
            text.replace("|", "").isNotEmpty()
        }
        return text
    }

    @Test
    fun reportPagesShowStandInDataAndStoredAscendantComesWithoutServer() {
        var activity = openReports("15-08-1990")
        page(activity, 1) // loads with page 0: both reports must be stored
        // One expected fragment per page, indices 0 to 10. The last is the empty string, which
        // every text contains, so page 10 only has to show some text.
        val expected = listOf("Aquarius: Asha was born at 06:30", "Radical number: 6", "Kalsarpa", "Manglik",
            "Moon sign", "Sadhesati periods", "Pitra", "Navagraha Puja", "Life stone: Blue Sapphire", "6 Mukhi", "")
        expected.forEachIndexed { i, part -> page(activity, i).let { assertTrue(it, it.contains(part)) } }

        // With the server stopped, a new screen must still show pages 0 and 1 from storage.
        // Turning to page 2 must end in a toast.
        StubServer.stop()
        try {
            activity = Robolectric.buildActivity(AboutProfileActivity::class.java).setup().get()
            assertTrue(page(activity, 0).contains("Aquarius") && page(activity, 1).contains("Radical"))
            activity.findViewById<ViewPager2>(R.id.report_pager)!!.setCurrentItem(2, false)
            waitFor { ShadowToast.getTextOfLatestToast() != null }
        } finally {
            StubServer.start()
        }
    }

    @Test
    fun placeSearchRunsAgainForATermTypedAfterClearing() {
        val search = Robolectric.buildActivity(PlaceSearchActivity::class.java).setup().get()
        val box = search.findViewById<SearchView>(R.id.search_text)!!
        val results = search.findViewById<RecyclerView>(R.id.search_result)!!
        // Clearing the query must empty the results, and typing the same term again must bring
        // them back.
        box.setQuery("pune", false)
        waitFor { results.childCount > 0 }
        box.setQuery("", false)
        waitFor { results.childCount == 0 }
        box.setQuery("pune", false)
        waitFor { results.childCount > 0 }
    }

    @Test
    fun placeSearchWithoutServerShowsError() {
        StubServer.stop()
        try {
            val search = Robolectric.buildActivity(PlaceSearchActivity::class.java).setup().get()
            search.findViewById<SearchView>(R.id.search_text)!!.setQuery("pune", false)
            // Any dialog that is showing counts as the error; its content is not checked.
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        } finally {
            StubServer.start()
        }
    }

    @Test
    fun serverErrorIsShown() {
        // The birth date names a day that does not exist, and the screen must show the "Invalid
        // birth details" toast for it.
        openReports("31-02-1990")
        waitFor { ShadowToast.getTextOfLatestToast() == "Invalid birth details" }
    }
}
