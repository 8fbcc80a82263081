/*
 * Robolectric tests of mantra playback, from the launcher's mantra tab through MediaPlayerService
 * to PlayerActivity. play() picks a god and a mantra, builds the service from the intent the tab
 * started, registers the service for binding, and opens the player. Controls are sent by
 * reflection straight to the media session's callback. Results are read from the player's title
 * and play-button text and from the service's foreground notification. The service that play()
 * built is destroyed after each test.
 */
package com.bravalia.hindicalender.mantra

import android.app.Notification
import android.media.MediaPlayer
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.telephony.TelephonyManager
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.bravalia.hindicalender.home.HomeActivity
import com.bravalia.oriyacalender.R
import com.lanmevo.mantra.musicplayer.MediaPlayerService
import com.lanmevo.mantra.musicplayer.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.StubServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MantraTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = StubServer.start()
    }

    private lateinit var titles: List<String>
    private lateinit var service: MediaPlayerService
    private lateinit var player: PlayerActivity

    /**
     * Only tests that reached play() have a service to destroy.
     */
    @After fun stop() {
        if (::service.isInitialized) service.onDestroy()
    }

    /**
     * With no argument, runs only tasks already due; a positive ms advances the main looper clock
     * by that amount, so timed playback events fire.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun title() = player.findViewById<TextView>(R.id.player_title)!!.text.toString()
    private fun playState() = player.findViewById<Button>(R.id.player_play_pause)!!.text.toString()

    /** Robolectric's MediaController does not reach the session, so commands go to its callback. */
    private fun session(command: MediaSessionCompat.Callback.() -> Unit) {
        // Reads the service's private mediaSession field, then MediaSessionCompat's private mImpl,
        // and calls getCallback on it. Renaming any of these breaks every test that uses this
        // helper.
        val field = MediaPlayerService::class.java.getDeclaredField("mediaSession").apply { isAccessible = true }
        val impl = MediaSessionCompat::class.java.getDeclaredField("mImpl").apply { isAccessible = true }.get(field.get(service))
        val getCallback = impl.javaClass.getMethod("getCallback").apply { isAccessible = true }
        command(getCallback.invoke(impl) as MediaSessionCompat.Callback)
        idle()
    }

    /** Mantra tab of the launcher: first god, mantra [index]; the started service is run and bound. */
    private fun play(index: Int) {
        // MediaInfo(1000, 0) makes each source loaded from here on last 1000 ms and prepare with
        // no delay. That is why the later waits of 1100 ms reach the end of a track.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tab_mantra)!!.performClick()
        idle()
        val gods = home.findViewById<ListView>(R.id.god_list)!!
        assertEquals(2, gods.adapter.count)
        // A real row view from getView is passed, so the click handler receives a view instead of
        // null.
        gods.performItemClick(gods.adapter.getView(0, null, gods), 0, 0)
        val mantras = home.findViewById<ListView>(R.id.mantra_list)!!
        // Titles are captured in list order so the tests can compare by index.
        titles = (0 until mantras.adapter.count).map { mantras.adapter.getItem(it) as String }
        mantras.performItemClick(mantras.adapter.getView(index, null, mantras), index, 0)
        val app = shadowOf(home.application)
        val start = app.nextStartedService
        // startCommand(0, 1) delivers the start with no flags and start id 1. Registering the
        // binder makes the player's bindService reach this same service instance.
        service = Robolectric.buildService(MediaPlayerService::class.java, start).create().startCommand(0, 1).get()
        app.setComponentNameAndServiceForBindService(start.component, service.onBind(start))
        player = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle()
    }

    @Test
    fun pickedMantraPlaysInServiceAndPlayer() {
        play(1)
        // Both the foreground notification and the player must show the picked mantra.
        val shown = shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE)
        assertEquals(titles[1], shown)
        assertEquals(titles[1], title())
    }

    @Test
    fun controlsWrapPauseAndAutoNext() {
        play(2)
        // From index 2, next gives index 0 and previous returns to 2, so skipping wraps around at
        // both ends.
        session { onSkipToNext() }
        assertEquals(titles[0], title())
        session { onSkipToPrevious() }
        assertEquals(titles[2], title())
        session { onPause() }
        assertEquals("Play", playState())
        // a call that rings and ends leaves the paused mantra paused
        shadowOf(service.getSystemService(TelephonyManager::class.java)).run {
            setCallState(TelephonyManager.CALL_STATE_RINGING)
            setCallState(TelephonyManager.CALL_STATE_IDLE)
        }
        idle()
        assertEquals("Play", playState())
        session { onPlay() }
        assertEquals("Pause", playState())
        // After 1100 ms the 1000 ms track has ended. With auto-next off the title stays at index
        // 2; once auto-next is toggled on, the next track end moves to index 0.
        idle(1100)
        assertEquals(titles[2], title())
        player.findViewById<View>(R.id.player_auto_next)!!.performClick()
        idle(1100)
        assertEquals(titles[0], title())
    }

    @Test
    fun notificationActionsAndTapOpenPausedPlayer() {
        play(0)
        session { onPause() }
        val n = shadowOf(service).lastForegroundNotification
        // Each action's PendingIntent is unwrapped to its saved intent, and only the part of the
        // action after the last '_' is compared. The middle action reads PLAY because playback is
        // paused.
        val sent = n.actions.map { shadowOf(it.actionIntent).savedIntent }
        assertEquals(listOf("PREVIOUS", "PLAY", "NEXT"), sent.map { it.action!!.substringAfterLast('_') })
        assertEquals(MediaPlayerService::class.java.name, sent[1].component!!.className)
        // The player opened from the notification's content intent must show the current mantra,
        // still paused.
        player = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(n.contentIntent).savedIntent).setup().get()
        idle()
        assertEquals(titles[0], title())
        assertEquals("Play", playState())
        session { onSkipToNext() }
        // A player built with no intent must still show index 1, so it reads the current mantra
        // from the service.
        player = Robolectric.buildActivity(PlayerActivity::class.java).setup().get()
        assertEquals(titles[1], title())
    }

    @Test
    fun serviceRestartedBySystemPlaysStoredMantraOrStops() {
        play(1)
        // A null intent with START_FLAG_RETRY starts the service the way a system restart does,
        // with no intent of its own.
        fun restart() = Robolectric.buildService(MediaPlayerService::class.java).create().get()
            .also { (it as android.app.Service).onStartCommand(null, android.app.Service.START_FLAG_RETRY, 2) }
        val restarted = restart()
        assertEquals(titles[1], shadowOf(restarted).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        restarted.onDestroy() // clears the stored list
        // Once the stored list is cleared, a restart must stop the service by itself instead of
        // playing.
        assertTrue(shadowOf(restart().apply { onDestroy() }).isStoppedBySelf)
    }

    @Test
    fun failingMantraIsNotReplayedWithAutoNextOff() {
        play(0)
        var loads = 0
        // From here on, every load is counted and fails 500 ms into the track.
        ShadowMediaPlayer.setMediaInfoProvider {
            loads++
            ShadowMediaPlayer.MediaInfo(1000, 0).apply { scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0) }
        }
        session { onSkipToNext() }
        // runOneTask runs queued tasks one at a time, advancing the clock to each one's due time.
        // This gives the error and anything it schedules a chance to run. Exactly one load means
        // the failure started no further load.
        repeat(50) { shadowOf(Looper.getMainLooper()).runOneTask() }
        assertEquals(1, loads)
    }
}
