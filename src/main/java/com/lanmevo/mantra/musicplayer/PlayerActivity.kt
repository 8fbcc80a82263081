/*
 * A player screen whose controls forward to the bound service, while the service's callbacks
 * redraw the title, the play/pause label and the seek bar. The song in the launching intent is
 * shown at once, before the service connects, and again on each new intent. The auto-next switch
 * reads and writes SongStorage directly.
 */
package com.lanmevo.mantra.musicplayer

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import com.bravalia.oriyacalender.R
import com.lanmevo.mantra.data.entity.MusicModel

/**
 * The player screen, opened from the mantra list and from the notification (player_mantra://),
 * both with the song in the extra "name_of_the_god".
 */
class PlayerActivity : MediaPlayerBaseActivity() {

    private lateinit var title: TextView
    private lateinit var playPause: Button
    private lateinit var seekBar: SeekBar
    /**
     * Assumed true until the first status callback, so a tap before then asks to pause.
     */
    private var playing = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        title = findViewById<TextView>(R.id.player_title)!!
        playPause = findViewById<Button>(R.id.player_play_pause)!!
        seekBar = findViewById<SeekBar>(R.id.player_seek)!!
        val storage = SongStorage(applicationContext)
        val autoNext = findViewById<CompoundButton>(R.id.player_auto_next)!!
        autoNext.isChecked = storage.isAutoNextEnabled()!!
        autoNext.setOnCheckedChangeListener { _, checked -> storage.setAutoNext(checked) }
        // One button toggles on the last reported state; taps before the service binds do nothing.
        playPause.setOnClickListener { if (playing) player?.pause() else player?.play() }
        findViewById<Button>(R.id.player_next)!!.setOnClickListener { player?.skipToNext() }
        findViewById<Button>(R.id.player_previous)!!.setOnClickListener { player?.skipToPrevious() }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(bar: SeekBar) {}
            // Seeks once, when the drag ends. The bar's max is the duration in ms, so progress
            // 30000 on a 180000 bar seeks to the 30-second mark.
            override fun onStopTrackingTouch(bar: SeekBar) {
                player?.seekTo(bar.progress.toLong())
            }
        })
        showSong(intent)
    }

    /**
     * When this activity instance is reused, the new intent's song replaces the title on screen.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showSong(intent)
    }

    private fun showSong(intent: Intent) {
        intent.getParcelableExtra<MusicModel>("name_of_the_god")?.let { onSongChanged(it) }
    }

    override fun onPlaybackStatusChanged(status: MediaPlayerService.PlaybackStatus) {
        playing = status == MediaPlayerService.PlaybackStatus.PLAYING
        playPause.setText(if (playing) R.string.mantra_pause else R.string.mantra_play)
    }

    override fun onSongIndexChanged(index: Int) {}

    override fun onSongChanged(song: MusicModel) {
        title.text = song.title
    }

    override fun onProgressChanged(currentMs: Int, durationMs: Int) {
        // Views may only change on the UI thread, and this call arrives from the service's timer.
        runOnUiThread {
            seekBar.max = durationMs
            seekBar.progress = currentMs
        }
    }
}
