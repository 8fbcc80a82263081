/*
 * Base class for player screens. It binds the playback service from onStart to onStop and, once
 * connected, keeps the service in player and registers itself as the service's callback.
 */
package com.lanmevo.mantra.musicplayer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity

/**
 * Binds MediaPlayerService while started and receives its PlaybackCallback events.
 */
abstract class MediaPlayerBaseActivity : AppCompatActivity(), PlaybackCallback {

    protected var player: MediaPlayerService? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            player = (service as MediaPlayerService.LocalBinder).service
            // The service instance is only known at this point; until then player is null, so
            // subclass calls go through ?.
            player!!.setCallback(this@MediaPlayerBaseActivity)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            player = null
        }
    }

    override fun onStart() {
        super.onStart()
        bindService(Intent(this, MediaPlayerService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        // The callback is cleared before unbinding so the service stops calling into a stopped
        // screen.
        player?.setCallback(null)
        player = null
        unbindService(connection)
        super.onStop()
    }
}
