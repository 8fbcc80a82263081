/*
 * Ignores every seek-complete event that MediaPlayer reports.
 */
package com.lanmevo.mantra.musicplayer

import android.media.MediaPlayer

object NoOpSeekCompleteListener : MediaPlayer.OnSeekCompleteListener {
    override fun onSeekComplete(mp: MediaPlayer) {

    }
}
