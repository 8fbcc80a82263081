/*
 * Drives the events and holidays screens under Robolectric against StubServer, from list activity
 * to form activity and back. Each test builds its list and hands it to crud, which adds two items,
 * renames one, deletes it and tries an empty title. After each step it compares the list's row
 * titles with the titles stored on the server in RestHandler. A lambda fills extra fields on the
 * first form only; afterwards the stored item must have its reminder flag set and one ENQUEUED
 * unique work. Every wait goes through waitFor, which runs the main looper while it polls.
 */
package com.bravalia.hindicalender.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import com.bravalia.hindicalender.ui.events.CreateEventActivity
import com.bravalia.hindicalender.ui.events.EventsActivity
import com.bravalia.hindicalender.ui.holiday.CreateHolidayActivity
import com.bravalia.hindicalender.ui.holiday.HolidaysActivity
import com.bravalia.oriyacalender.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.RestHandler
import stubserver.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EventsHolidaysTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun start() = StubServer.start()
    }

    @After
    fun resetWorkManager() = WorkManagerImpl.setDelegate(null)

    /**
     * Polls every 20 ms for up to 5 seconds, idling the main looper between polls so posted
     * callbacks run; the final assertTrue checks once more, so a timeout fails the test, and a
     * check already true skips the loop.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(check())
    }

    /**
     * The !! makes a missing view fail with an exception rather than do nothing.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()
    private fun Activity.title() = findViewById<EditText>(R.id.et_title)!!

    /**
     * Keeps titles that are JSON primitives and start with the prefix, sorted, so the other test's
     * items ("Ev" against "Hol") and the order of storage do not matter.
     */
    private fun serverTitles(kind: String, prefix: String) = RestHandler.items(kind)
        .mapNotNull { it["title"]?.takeIf { t -> t.isJsonPrimitive }?.asString }.filter { it.startsWith(prefix) }.sorted()

    /**
     * Through list and form screens: creates two (fillFirst adds to the first), edits and deletes one, and
     * checks an empty title is refused, each time against the list (read from the database) and the server.
     */
    private fun <F : Activity> crud(list: Activity, form: Class<F>, rv: Int, kind: String, prefix: String,
                                    fillFirst: (F) -> Unit) {
        // Builds the form from the next started intent not yet taken, so it must follow the click
        // that started it; Robolectric's nextStartedActivity takes that intent off the queue.
        fun open(): F = Robolectric.buildActivity(form, shadowOf(list).nextStartedActivity).setup().get()
        fun add(): F = shadowOf(list).clickMenuItem(R.id.action_add).let { open() }
        // The form finishing is the sign that a save or delete went through; btn_delete is passed
        // in for deletion.
        fun save(f: F, button: Int = R.id.btn_save) = f.click(button).also { waitFor { f.isFinishing } }
        // Only laid-out rows exist as children, so the RecyclerView is measured with unspecified
        // specs (0) and laid out at 1080 by 1920 before they are read.
        fun rows(): List<View> {
            val recycler = list.findViewById<RecyclerView>(rv)!!
            recycler.measure(0, 0)
            recycler.layout(0, 0, 1080, 1920)
            return (0 until recycler.childCount).map { recycler.getChildAt(it) }
        }
        fun titles() = rows().map { it.findViewById<TextView>(R.id.tv_title)!!.text.toString() }.sorted()
        // Taps the first row whose title matches and opens the form it started; first() throws if
        // no row matches.
        fun tap(title: String): F = rows().first { it.findViewById<TextView>(R.id.tv_title)!!.text == title }.performClick().let { open() }

        val empty = list.findViewById<View>(R.id.tv_empty)!!
        // Starts only after the first load has ended with an empty list and no loader showing.
        waitFor { empty.visibility == View.VISIBLE && list.findViewById<View>(R.id.loader)!!.visibility == View.GONE }
        var f = add()
        f.title().setText("$prefix a")
        // Only the first item gets the kind's extra fields, so only "a" carries the reminder (and,
        // for events, the attachment).
        fillFirst(f)
        save(f)
        f = add()
        f.title().setText("$prefix b")
        save(f)
        // Waits for both rows and for the empty view to hide before the server is compared.
        waitFor { titles() == listOf("$prefix a", "$prefix b") && empty.visibility == View.GONE }
        assertEquals(listOf("$prefix a", "$prefix b"), serverTitles(kind, prefix))

        // Renaming b to c must replace it, both in the list and on the server.
        f = tap("$prefix b")
        f.title().setText("$prefix c")
        save(f)
        waitFor { titles() == listOf("$prefix a", "$prefix c") }
        assertEquals(listOf("$prefix a", "$prefix c"), serverTitles(kind, prefix))

        save(tap("$prefix c"), R.id.btn_delete)
        waitFor { titles() == listOf("$prefix a") }
        assertEquals(listOf("$prefix a"), serverTitles(kind, prefix))

        f = add()
        // Clicked directly rather than through save, which would wait for a finish that must not
        // come.
        f.click(R.id.btn_save)
        assertEquals(f.getString(R.string.title_required), f.title().error)
        // Waits 200 ms and runs the looper, so a save that did start would have time to finish the
        // form or reach the server before both are checked.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(f.isFinishing)
        assertEquals(listOf("$prefix a"), serverTitles(kind, prefix))

        // the list shows again when its view is made anew, as on return from the back stack
        val fragments = (list as FragmentActivity).supportFragmentManager
        // single() requires the list activity to hold exactly one fragment.
        val fragment = fragments.fragments.single()
        // commitNow applies each step at once, so the fragment's view is destroyed and created
        // again before the wait.
        fragments.beginTransaction().detach(fragment).commitNow()
        fragments.beginTransaction().attach(fragment).commitNow()
        waitFor { titles() == listOf("$prefix a") }
    }

    @Test
    fun events() {
        val list = Robolectric.buildActivity(EventsActivity::class.java).setup().get()
        crud(list, CreateEventActivity::class.java, R.id.rv_notes, "events", "Ev") { f ->
            f.click(R.id.cb_reminder)
            f.remindTomorrow()
            // The attach button must launch an ACTION_GET_CONTENT pick, checked below.
            f.click(R.id.btn_attach)
            shadowOf(Looper.getMainLooper()).idle()
            val pick = shadowOf(f).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            // A file named photo.jpg holding the text "jpg" is made in the temporary-file
            // directory.
            val file = File(File.createTempFile("att", "").parentFile, "photo.jpg").apply { writeText("jpg") }
            // The same picked file is delivered twice, giving two attachments before the remove.
            repeat(2) { shadowOf(f).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))) }
            // a quick second tap on a row's remove button while the row goes removes nothing more
            val attachments = f.findViewById<RecyclerView>(R.id.rv_attachments)!!
            attachments.measure(0, 0)
            attachments.layout(0, 0, 1080, 1920)
            attachments.getChildAt(0).findViewById<View>(R.id.remove_button)!!.run { performClick(); performClick() }
            // Two clicks on the first row's remove button must leave one of the two attachments.
            assertEquals(1, attachments.adapter!!.itemCount)
        }
        // toString of a JsonElement gives its JSON text, quotes included, hence "\"Ev a\""; an
        // item without a title gives null and does not match.
        val saved = RestHandler.items("events").first { it["title"]?.toString() == "\"Ev a\"" }
        assertTrue(saved["isReminder"].asBoolean)
        assertScheduled(saved)
        // The attachment left after the remove is stored with the item, with fileType "jpg".
        assertEquals("jpg", saved["file"].asJsonArray[0].asJsonObject["fileType"].asString)
    }

    @Test
    fun holidays() {
        val list = Robolectric.buildActivity(HolidaysActivity::class.java).setup().get()
        // The holiday form is filled with the reminder only.
        crud(list, CreateHolidayActivity::class.java, R.id.rv_holiday, "holidays", "Hol") { it.click(R.id.cb_reminder); it.remindTomorrow() }
        val saved = RestHandler.items("holidays").first { it["title"]?.toString() == "\"Hol a\"" }
        assertTrue(saved["isReminder"].asBoolean)
        assertScheduled(saved)
    }

    /** Picks tomorrow in the reminder's date picker. */
    private fun Activity.remindTomorrow() {
        click(R.id.tv_reminder_date)
        // The cast fails if the click did not leave a DatePickerDialog as the latest dialog.
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        // Adding to DAY_OF_MONTH rolls over the month, e.g. 31 January gives 1 February;
        // Calendar.MONTH is 0-based like the month updateDate takes, so it passes through
        // unchanged.
        val day = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_MONTH, 1) }
        picker.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH))
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs what the positive button posted before the form is saved.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The saved item's reminder is one unique work waiting to fire. */
    private fun assertScheduled(saved: com.google.gson.JsonObject) {
        val works = androidx.work.WorkManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
            .getWorkInfosForUniqueWork("reminder_" + saved["_id"].asString).get()
        // Comparing lists checks count and state at once: exactly one work, ENQUEUED.
        assertEquals(listOf(androidx.work.WorkInfo.State.ENQUEUED), works.map { it.state })
    }
}
