/*
 * Logs each MediaPlayer info event at error level and returns false, reporting it as not handled.
 */
package com.lanmevo.mantra.musicplayer

import android.media.MediaPlayer
import android.util.Log

object PlayerInfoListener : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        Log.e("setPlaySelectedSong", "onInfo")
        return false
    }

}
