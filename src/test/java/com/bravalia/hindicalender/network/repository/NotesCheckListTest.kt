/*
 * Robolectric test of NotesRepository and CheckListRepository, run against StubServer's
 * RestHandler. It checks that the local copies seen through HomeViewModel follow each create,
 * update and delete, and that a failed update leaves local data unchanged. The top-level helpers
 * call, until and settle bridge repository callbacks and background writes to the test thread by
 * draining the main looper and sleeping. Local titles from the view model's LiveData are compared
 * with the titles RestHandler holds for each kind.
 */
package com.bravalia.hindicalender.network.repository

import android.os.Looper
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.dailyshare.data.model.response.BaseResponse
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner
import com.bravalia.hindicalender.database.entities.EntityCheckListItem
import com.bravalia.hindicalender.home.HomeViewModel
import com.bravalia.hindicalender.network.model.checklist.CheckListItem
import com.bravalia.hindicalender.network.response.checklist.CreateCheckListRequest
import com.bravalia.hindicalender.network.response.checklist.CreateCheckListResponse
import com.bravalia.hindicalender.network.response.notes.CreateNotesRequest
import com.bravalia.hindicalender.network.response.notes.CreateNotesResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.RestHandler
import stubserver.StubServer
import java.util.Calendar

/** Sends through the repository and waits for the answer (a response or the Throwable). */
fun <T> call(send: (ResponseListner<T>) -> Unit): Any? {
    // The listener stores whichever callback arrives, and until polls for it. A success with a
    // null body is therefore never seen and ends in a failed assertion after about five seconds.
    var out: Any? = null
    send(object : ResponseListner<T> {
        override fun onSuccess(response: T?) { out = response }
        override fun onFailure(t: Throwable?) { out = t }
    })
    until { out != null }
    return out
}

/** Lets background writes and their main-thread follow-ups finish. */
fun settle() = repeat(10) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(100)
}

/**
 * Checks before each round, so a condition that is already true costs nothing. After 50 rounds the
 * final assertTrue fails the test.
 */
fun until(done: () -> Boolean) {
    repeat(50) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(100)
    }
    assertTrue(done())
}

@RunWith(RobolectricTestRunner::class)
class NotesCheckListTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    /**
     * Today's date as a dd-MM-yyyy string, used as the date of every note and checklist in the
     * test.
     */
    private val today = Utils.getStringByCalendar(Calendar.getInstance(), "dd-MM-yyyy")

    /**
     * Titles of all items RestHandler holds for the given kind.
     */
    private fun server(kind: String) = RestHandler.items(kind).map { it["title"].asString }

    @Test
    fun notesAndCheckListFollowTheServer() {
        val vm = HomeViewModel(RuntimeEnvironment.getApplication())
        // observeForever with empty observers keeps both LiveData objects active, so their values
        // are filled in and kept current.
        val notes = vm.notes.apply { observeForever {} }
        val lists = vm.checkLists.apply { observeForever {} }
        val repo = NotesRepository.repository!!
        fun stored() = notes.value?.map { it.title }?.toSet()
        for (t in listOf("n1", "n2")) call<CreateNotesResponse> { repo.createNotes(it, CreateNotesRequest(t, "d", today)) }
        until { stored() == setOf("n1", "n2") }
        // Sorting by title fixes which row is n1 and which is n2.
        val (n1, n2) = notes.value!!.sortedBy { it.title }
        // Update takes both the local rowId and the server id; delete takes only the server id.
        call<CreateNotesResponse> { repo.updateNotes(n1.rowId, n1.id, it, CreateNotesRequest("n1b", "d", today)) }
        call<BaseResponse> { repo.deleteNotes(n2.id, it) }
        until { stored() == setOf("n1b") }
        assertTrue("n1b" in server("notes") && server("notes").none { it == "n1" || it == "n2" })

        // An unknown server id must fail through onFailure, and after settling the local note must
        // still read n1b.
        val failed = call<CreateNotesResponse> { repo.updateNotes(n1.rowId, "missing", it, CreateNotesRequest("x", "d", today)) }
        assertTrue(failed is Throwable)
        settle()
        assertEquals(setOf("n1b"), stored())

        val cl = CheckListRepository.getRepository()
        // Tomorrow's time, formatted with a literal Z; the same pattern parses it back below for
        // the reminderDate check.
        val tomorrow = Utils.getStringByCalendar(Calendar.getInstance().apply { add(Calendar.DATE, 1) }, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val items = listOf("i1", "i2", "i3").map { CheckListItem(title = it) }
        call<CreateCheckListResponse> { cl.createCheckList(it, CreateCheckListRequest("c", "d", today, true, tomorrow, items)) }
        until { lists.value?.singleOrNull { it.checkList.title == "c" }?.items?.size == 3 }
        val c = lists.value!!.single { it.checkList.title == "c" }
        val works = androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication())
        // Creating a checklist with a reminder must enqueue exactly one unique work, named
        // reminder_ plus the checklist id.
        assertEquals(1, works.getWorkInfosForUniqueWork("reminder_" + c.checkList.id).get().size)
        val (a, b, x) = c.items.sortedBy { it.title }
        // Locally, i2 is renamed with operation 1, i3 is marked with operation 2, a new i4 is
        // added, and i1 is left out of c.items. The request lists i1, i2b and i4.
        b.title = "i2b"; b.operation = 1; x.operation = 2
        c.items = listOf(b, x, EntityCheckListItem().apply { title = "i4"; checkListId = c.checkList.id })
        val sent = listOf(CheckListItem(a.id, "i1"), CheckListItem(b.id, "i2b"), CheckListItem(title = "i4"))
        call<BaseResponse> { cl.updateCheckList(c, c.checkList.id, it, CreateCheckListRequest("c2", "d", today, true, tomorrow, sent)) }
        // The stored items must end up as i1, i2b and i4: i3 is gone, and i1 stays even though it
        // was missing from c.items.
        until { lists.value?.singleOrNull { it.checkList.title == "c2" }?.items?.map { it.title }?.toSet() == setOf("i1", "i2b", "i4") }
        val reminder = Utils.getDateByString(tomorrow, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        assertEquals(reminder, lists.value!!.single { it.checkList.title == "c2" }.checkList.reminderDate)
        assertTrue("c2" in server("checklists"))
        // Deleting must remove the checklist both locally and from the server's list.
        call<BaseResponse> { cl.delete(c.checkList.id, it) }
        until { lists.value?.none { it.checkList.id == c.checkList.id } == true }
        assertTrue("c2" !in server("checklists"))
    }
}
