/*
 * Checks that saving items through NotesRepository and HolidayRepository, against the StubServer,
 * schedules WorkManager unique work named "reminder_" plus the saved id only when it should. For
 * notes it expects no work for a reminder dated yesterday and exactly one for tomorrow. After an
 * update it expects a single work with a new id, still ENQUEUED. Starting that work must post one
 * notification with the note's title and text, and a holiday whose reminder flag is false must
 * schedule nothing.
 */
package com.bravalia.hindicalender.network.workmanager

import android.app.Notification
import android.app.NotificationManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.network.repository.HolidayRepository
import com.bravalia.hindicalender.network.repository.NotesRepository
import com.bravalia.hindicalender.network.repository.call
import com.bravalia.hindicalender.network.repository.settle
import com.bravalia.hindicalender.network.repository.until
import com.bravalia.hindicalender.network.response.holiday.CreateHolidayRequest
import com.bravalia.hindicalender.network.response.holiday.CreateHolidayResponse
import com.bravalia.hindicalender.network.response.notes.CreateNotesRequest
import com.bravalia.hindicalender.network.response.notes.CreateNotesResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Today shifted by add days, given as dd-MM-yyyy; Calendar.add rolls over month and year ends,
     * so day(1) on 31 December gives 01-01 of the next year.
     */
    private fun day(add: Int) = Utils.getStringByCalendar(Calendar.getInstance().apply { add(Calendar.DATE, add) }, "dd-MM-yyyy")
    /**
     * Blocks on the future; a null id gives the name "reminder_null" through the string template.
     */
    private fun works(id: String?) = WorkManager.getInstance(app).getWorkInfosForUniqueWork("reminder_$id").get()

    @Test
    fun savedNoteWithReminderPostsItsNotification() {
        fun save(reminderDay: Int): String? {
            val request = CreateNotesRequest("Call", "the bank", day(0), true, day(reminderDay), "10:00")
            // The cast and the !! turn any other answer, or a response without data, into an
            // exception that fails the test.
            val id = (call<CreateNotesResponse> { NotesRepository.repository!!.createNotes(it, request) } as CreateNotesResponse).data!!._id
            settle()
            return id
        }
        assertEquals(0, works(save(-1)).size)
        val id = save(1)
        val first = works(id).single()
        // saving it again with another reminder replaces its work
        call<CreateNotesResponse> { NotesRepository.repository!!.updateNotes(0, id!!, it, CreateNotesRequest("Call", "the bank", day(0), true, day(2), "11:00")) }
        settle()
        val work = works(id).single()
        // A new id under the same unique name means the first request was replaced, and single()
        // above rules out both being listed.
        assertNotEquals(first.id, work.id)
        assertEquals(WorkInfo.State.ENQUEUED, work.state)

        // Runs the work now instead of after its delay, addressing it by its id at generation 0.
        WorkManagerImpl.getInstance(app).startWork(StartStopToken(WorkGenerationalId(work.id.toString(), 0)))
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java))
        until { posted.allNotifications.size == 1 }
        // Read only after until has seen exactly one notification, so index 0 exists.
        val extras = posted.allNotifications[0].extras
        assertEquals("Call", extras.getString(Notification.EXTRA_TITLE))
        assertEquals("the bank", extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun holidayWithItsReminderOffSchedulesNothing() {
        // The reminder date and time are set, but the false flag alone must keep the holiday from
        // scheduling anything.
        val request = CreateHolidayRequest("Holi", "colours", day(1), false, day(1), "10:00")
        val id = (call<CreateHolidayResponse> { HolidayRepository.repository!!.createHoliday(it, request) } as CreateHolidayResponse).data!!._id
        settle()
        assertEquals(0, works(id).size)
    }
}
