package com.lanmevo.mantra.musicplayer

import com.lanmevo.mantra.data.entity.MusicModel

/**
 * Events MediaPlayerService sends to its bound client. onProgressChanged comes from a timer thread.
 */
interface PlaybackCallback {
    fun onPlaybackStatusChanged(status: MediaPlayerService.PlaybackStatus)
    fun onSongIndexChanged(index: Int)
    fun onSongChanged(song: MusicModel)
    fun onProgressChanged(currentMs: Int, durationMs: Int)
}
