/*
 * Robolectric tests that send notes requests through the real repository to a local stub server.
 * They check the stored record and the listener callbacks, including a server error and a stopped
 * server. The server starts once for the class.
 */
package com.bravalia.hindicalender.dailyshare.network.rest

import android.os.Looper
import com.bravalia.hindicalender.network.repository.NotesRepository
import com.bravalia.hindicalender.network.response.notes.CreateNotesRequest
import com.bravalia.hindicalender.network.response.notes.CreateNotesResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.RestHandler
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RestCallsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun start() = StubServer.start()
    }

    /**
     * A listener that records whichever outcome arrives, so a test can wait for it.
     */
    private class Result : ResponseListner<CreateNotesResponse> {
        var response: CreateNotesResponse? = null
        var failure: Throwable? = null
        override fun onSuccess(response: CreateNotesResponse?) { this.response = response }
        override fun onFailure(t: Throwable?) { failure = t }

        /**
         * Polls every 20 ms for up to 5 s, idling the main looper each time so anything queued
         * there, such as the listener calls, runs. It returns even if nothing arrived, leaving
         * both fields null.
         */
        fun await(): Result {
            val end = System.currentTimeMillis() + 5000
            while (response == null && failure == null && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            return this
        }
    }

    @Test
    fun createNotesReachesServerAndBack() {
        val result = Result()
        NotesRepository.repository!!.createNotes(result, CreateNotesRequest(title = "Puja", notesDate = "16-12-2026"))
        val note = result.await().response!!.data!!
        // Checks the server side too: the stored note with the returned _id holds the title that
        // was sent.
        val held = RestHandler.items("notes").first { it["_id"].asString == note._id }
        assertEquals("Puja", held["title"].asString)
        assertEquals("Puja", note.title)
    }

    @Test
    fun errorAnswerAndServerDownReachOnFailure() {
        val unknown = Result()
        NotesRepository.repository!!.updateNotes(1, "nope", unknown, CreateNotesRequest(title = "x"))
        assertEquals("notes nope not found", unknown.await().failure!!.message)

        // With the server stopped the call cannot connect, so the failure is an IOException;
        // finally restarts the server so later tests still find it.
        StubServer.stop()
        try {
            val down = Result()
            NotesRepository.repository!!.createNotes(down, CreateNotesRequest(title = "y"))
            assertTrue(down.await().failure is java.io.IOException)
        } finally {
            StubServer.start()
        }
    }
}
