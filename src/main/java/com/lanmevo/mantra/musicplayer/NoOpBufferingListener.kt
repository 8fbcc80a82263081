/*
 * Ignores every buffering progress update that MediaPlayer reports.
 */
package com.lanmevo.mantra.musicplayer

import android.media.MediaPlayer

object NoOpBufferingListener : MediaPlayer.OnBufferingUpdateListener {
    override fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {
    }

}
