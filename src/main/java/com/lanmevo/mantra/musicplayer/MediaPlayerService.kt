/*
 * Plays a stored song list through an Android service that is both bound and started, driving a
 * MediaPlayer through a media session. Public methods and notification buttons both go to the
 * session's transport controls, whose callback calls the private playback methods. Each
 * playSelectedSong rereads the songs and the index from SongStorage and prepares the player
 * asynchronously. The prepared listener then starts playback and a one-second progress timer that
 * feeds the PlaybackCallback. onStartCommand must run first, since it creates the session and the
 * player; until then the public controls do nothing. Phone calls, headphone unplugging and a
 * broadcast also pause, resume or replay.
 */
package com.lanmevo.mantra.musicplayer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.session.MediaSessionManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.RemoteException
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.app.NotificationCompat
import com.lanmevo.mantra.data.entity.MusicModel
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

class MediaPlayerService : Service() {

    private val binder: IBinder = LocalBinder()
    private var completionListener: MediaPlayer.OnCompletionListener? = null
    private var preparedListener: MediaPlayer.OnPreparedListener? = null
    private var errorListener: MediaPlayer.OnErrorListener? = null
    private var seekCompleteListener: MediaPlayer.OnSeekCompleteListener? = null
    private var infoListener: MediaPlayer.OnInfoListener? = null
    private var bufferingListener: MediaPlayer.OnBufferingUpdateListener? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Position in ms captured by pausePlayback; resumePlayback seeks back to it before starting.
     */
    private var pausedPosition: Int = 0
    /**
     * Null until playSelectedSong first loads it, so skip and completion return early before any
     * song has been loaded.
     */
    private var songs: ArrayList<MusicModel>? = null
    private var currentSong: MusicModel? = null
    private var callback: PlaybackCallback? = null
    private var progressTimer: Timer? = null
    /**
     * Set only when a call pauses audio that was playing, so the idle state resumes playback the
     * call interrupted and leaves a user's own pause alone.
     */
    private var pausedByCall: Boolean = false

    private var phoneStateListener: PhoneStateListener? = null
    private var telephonyManager: TelephonyManager? = null
    private var mediaSessionManager: MediaSessionManager? = null
    private var mediaSession: MediaSessionCompat? = null
    private var transportControls: MediaControllerCompat.TransportControls? = null
    lateinit var storage: SongStorage
    /**
     * Starts at -1. Skip and completion store the new value before calling playSelectedSong,
     * because that method reloads the index from storage and would otherwise undo the change.
     */
    private var currentIndex = -1

    /**
     * Replays the current song to a newly attached callback so it shows the current state at once.
     * With no player, `null == false` is false, so no status is sent.
     */
    fun setCallback(callback: PlaybackCallback?) {
        this.callback = callback
        currentSong?.let { callback?.onSongChanged(it) }
        if (mediaPlayer?.isPlaying == false) callback?.onPlaybackStatusChanged(PlaybackStatus.PAUSED)
    }

    fun pause() {
        transportControls?.pause()
    }

    fun play() {
        transportControls?.play()
    }

    /**
     * Seeks only while playing; a paused seek is dropped, and resume returns to pausedPosition.
     * seekMedia checks the same condition again once the session delivers the seek.
     */
    fun seekTo(position: Long) {
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            transportControls?.seekTo(position)
        }
    }

    /**
     * Milliseconds reported by MediaPlayer, or 0 while no player exists.
     */
    fun getDuration(): Long {
        return if (mediaPlayer != null) mediaPlayer!!.duration.toLong() else 0
    }

    fun skipToNext() {
        transportControls?.skipToNext()
    }

    fun skipToPrevious() {
        transportControls?.skipToPrevious()
    }

    /**
     * Service lifecycle methods
     */
    inner class LocalBinder : Binder() {
        val service: MediaPlayerService
            get() = this@MediaPlayerService
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    /**
     * initListeners must run here, before onStartCommand's initMediaPlayer attaches them. Storage
     * is assigned here so the lateinit field is ready before any start command.
     */
    override fun onCreate() {
        super.onCreate()
        Log.e("servicemedia", "oncreate")
        initListeners()
        storage = SongStorage(applicationContext)
        registerPhoneStateListener()
        registerNoisyReceiver()
        registerPlayNewAudioReceiver()
    }

    /**
     * Undoes onCreate and onStartCommand: stops and releases the player, stops call listening, and
     * unregisters both receivers registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.e("serviceDestroy", "onDestroy")
        if (mediaPlayer != null) {
            stopMedia()
            cancelProgressTimer()
            mediaPlayer!!.release()
        }

        if (phoneStateListener != null) {
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
        // Sends PAUSED so a still-attached UI does not keep showing playback after the service
        // ends.
        callback?.onPlaybackStatusChanged(PlaybackStatus.PAUSED)
        cancelNotification()
        unregisterReceiver(noisyReceiver)
        unregisterReceiver(playNewAudioReceiver)
        storage.clear()
        infoListener = null
        bufferingListener = null
        seekCompleteListener = null
        completionListener = null
        errorListener = null
        preparedListener = null
        mediaPlayer = null
        Log.e("serviceDestroy", "onDestroy completed")
    }

    private fun initListeners() {
        infoListener = PlayerInfoListener
        errorListener = object : MediaPlayer.OnErrorListener {
            override fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
                // Returning false makes MediaPlayer also call the completion listener, so with
                // auto-next on an error moves to the next song. With it off the error is handled
                // here, as the completion listener would replay the failing song.
                pausePlayback()
                return storage.isAutoNextEnabled() != true
            }
        }

        // Playback only begins here, once prepareAsync has finished, so the timer and the start
        // happen after the data source is ready.
        preparedListener = object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer) {
                Log.e("setPlaySelectedSong", "onPrepared")
                //Starting Playing
                startProgressTimer()
                startPlayback()
            }
        }

        seekCompleteListener = NoOpSeekCompleteListener
        bufferingListener = NoOpBufferingListener
        // With auto-next, the index advances with wraparound as in moveToNextSong; for example,
        // with 3 songs, index 2 goes to 0. Without it, the index stays the same, so the same song
        // replays.
        completionListener = object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mediaPlayer: MediaPlayer?) {
                val loop = storage.isAutoNextEnabled()!!

                if (loop) {
                    if (songs == null) return
                    currentIndex = if (currentIndex == songs!!.size - 1) {
                        0
                    } else {
                        currentIndex + 1
                    }
                    storage.storeSongIndex(currentIndex)

                } else {
                    if (songs == null) return
                }
                playSelectedSong()
            }
        }
    }

    enum class PlaybackStatus {
        PLAYING,
        PAUSED,
        STOPPED
    }

    /**
     * Handle Actions
     */
    private fun handleAction(playbackAction: Intent?) {
        // A null intent, or one with no action, returns at once. Known actions are matched
        // ignoring case and sent to the transport controls, so notification buttons reach the same
        // session callback as the public methods.
        val actionString = playbackAction?.action ?: return
        if (actionString.equals("com.lanmevo.mantra.musicplayer.ACTION_PLAY", ignoreCase = true)) {
            transportControls?.play()
        } else if (actionString.equals("com.lanmevo.mantra.musicplayer.ACTION_PAUSE", ignoreCase = true)) {
            transportControls?.pause()
        } else if (actionString.equals("com.lanmevo.mantra.musicplayer.ACTION_NEXT", ignoreCase = true)) {
            transportControls?.skipToNext()
        } else if (actionString.equals("com.lanmevo.mantra.musicplayer.ACTION_PREVIOUS", ignoreCase = true)) {
            transportControls?.skipToPrevious()
        } else if (actionString.equals("com.lanmevo.mantra.musicplayer.ACTION_STOP", ignoreCase = true)) {
            transportControls?.stop()
        }
    }

    /**
     * Acts only while playing, so a second pause does not overwrite the recorded position.
     */
    private fun pausePlayback() {
        if (mediaPlayer == null) return
        if (mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            pausedPosition = mediaPlayer!!.currentPosition
            updateNotification(PlaybackStatus.PAUSED)
            callback?.onPlaybackStatusChanged(PlaybackStatus.PAUSED)
        }
    }

    /**
     * Acts only while stopped or paused, seeking back to the position recorded by the last pause
     * before restarting.
     */
    private fun resumePlayback() {
        if (mediaPlayer == null) return
        if (!mediaPlayer!!.isPlaying) {
            mediaPlayer!!.seekTo(pausedPosition)
            mediaPlayer!!.start()
            updateNotification(PlaybackStatus.PLAYING)
            callback?.onPlaybackStatusChanged(PlaybackStatus.PLAYING)
        }
    }

    /**
     * Reached from the prepared listener after playSelectedSong has loaded songs and currentIndex.
     * It sends index, song and status to the callback, then refreshes the session metadata and the
     * notification.
     */
    private fun startPlayback() {
        if (mediaPlayer == null) return
        if (!mediaPlayer!!.isPlaying) {
            mediaPlayer!!.start()
            callback?.onSongIndexChanged(currentIndex)
            callback?.onSongChanged(songs!![currentIndex])
            callback?.onPlaybackStatusChanged(PlaybackStatus.PLAYING)
            updateMediaMetadata()
            updateNotification(PlaybackStatus.PLAYING)
        }
    }

    /**
     * Creates the player only once; it keeps being reused after reset. The listeners come from
     * initListeners, so onCreate must already have run.
     */
    private fun initMediaPlayer() {
        Log.e("initMediaPlayer", "in")
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
            // ...initialize the MediaPlayer here...
            mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer!!.setOnCompletionListener(completionListener)
            mediaPlayer!!.setOnErrorListener(errorListener)
            mediaPlayer!!.setOnPreparedListener(preparedListener)
            mediaPlayer!!.setOnBufferingUpdateListener(bufferingListener)
            mediaPlayer!!.setOnSeekCompleteListener(seekCompleteListener)
            mediaPlayer!!.setOnInfoListener(infoListener)
        }
    }

    private fun seekMedia(to: Long) {
        Log.e("MediaPlayerService","seekMedia: ")
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.seekTo(to.toInt())
        }
    }

    /**
     * Stops the player only while it is playing, but always cancels the progress timer.
     */
    private fun stopMedia() {
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.stop()
        }
        cancelProgressTimer()
    }

    /**
     * Guarded by mediaSessionManager so the session is built only once. Its callback is where
     * every transport command actually acts on the player.
     */
    @Throws(RemoteException::class)
    private fun initMediaSession() {
        if (mediaSessionManager != null) return
        mediaSessionManager = getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        // Create a new MediaSession
        mediaSession = MediaSessionCompat(applicationContext, "AudioPlayer")
        //Get MediaSessions transport controls
        transportControls = mediaSession!!.controller?.transportControls
        //set MediaSession -> ready to receive media commands
        mediaSession!!.isActive = true
        //indicate that the MediaSession handles transport control commands
        // through its MediaSessionCompat.Callback.
        mediaSession!!.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        
        mediaSession!!.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPause() {
                super.onPause()
                pausePlayback()
            }

            override fun onPlay() {
                super.onPlay()
                resumePlayback()
            }

            override fun onSkipToNext() {
                super.onSkipToNext()
                moveToNextSong()
            }

            override fun onSkipToPrevious() {
                super.onSkipToPrevious()
                moveToPreviousSong()
            }

            // stopSelf leads to onDestroy, which releases the player and unregisters the
            // receivers.
            override fun onStop() {
                super.onStop()
                cancelNotification()
                cancelProgressTimer()
                callback?.onPlaybackStatusChanged(PlaybackStatus.STOPPED)
                stopSelf()
            }


            override fun onSeekTo(pos: Long) {
                Log.e("MediaPlayerService","onSeekTo: $pos")
                super.onSeekTo(pos)
                seekMedia(pos)
            }
        })
    }

    /**
     * Wraps past the end; for example, with 4 songs, index 3 goes to 0 and index 1 goes to 2.
     */
    private fun moveToNextSong() {
        if (songs == null) return
        currentIndex = if (currentIndex == songs!!.size - 1) {
            0
        } else {
            currentIndex + 1
        }

        storage.storeSongIndex(currentIndex)
        playSelectedSong()

    }

    /**
     * Wraps past the start; for example, with 4 songs, index 0 goes to 3.
     */
    private fun moveToPreviousSong() {
        if (songs == null) return
        if (currentIndex == 0) {
            currentIndex = songs!!.size - 1
        } else --currentIndex

        storage.storeSongIndex(currentIndex)
        playSelectedSong()

    }


    /**
     * On this broadcast, playSelectedSong plays whatever list and index are stored at that moment.
     */
    private fun registerPlayNewAudioReceiver() {
        //ACTION_PLAY_NEW_AUDIO
        val filter = IntentFilter("com.lanmevo.mantra.musicplayer.PlayNewAudio")
        registerReceiver(playNewAudioReceiver, filter)
    }

    /**
     * The system sends ACTION_AUDIO_BECOMING_NOISY when audio is about to move to the speaker, for
     * example when headphones are unplugged; the receiver pauses.
     */
    private fun registerNoisyReceiver() {
        //Handle headphones coming unplugged
        val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        registerReceiver(noisyReceiver, filter)
    }

    private fun registerPhoneStateListener() {
        //Handles pause , resume when a call comes
        telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        phoneStateListener = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                when (state) {
                    // Both ringing and an answered call pause playback; only a pause they cause
                    // sets the flag.
                    TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_RINGING -> if (mediaPlayer?.isPlaying == true) {
                        pausePlayback()
                        pausedByCall = true
                    }

                    // On idle, playback resumes only if pausedByCall shows the call did the
                    // pausing, and the flag is cleared first.
                    TelephonyManager.CALL_STATE_IDLE -> if (mediaPlayer != null) {
                        if (pausedByCall) {
                            pausedByCall = false
                            if (mediaPlayer != null) {
                                if (!mediaPlayer!!.isPlaying)
                                    resumePlayback()
                            }
                        }
                    }
                }
            }
        }
        //Register the listener wit the telephony manager
        telephonyManager!!.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    private val playNewAudioReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            playSelectedSong()
        }
    }

    private val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            pausePlayback()
        }
    }

    /**
     * Stops and resets the player so it can accept a new data source, then rereads the list and
     * the index from storage. A NullPointerException while loading stops the service.
     */
    private fun playSelectedSong() {
        Log.e("setPlaySelectedSong", "in")
        stopMedia()
        if (mediaPlayer != null)
            mediaPlayer!!.reset()

        try {
            songs = storage.loadSongs()
            currentIndex = storage.loadSongIndex()
            currentSong = songs!![currentIndex]
            Log.e("setPlaySelectedSong", "try")
        } catch (e: NullPointerException) {
            // No stored list: nothing to play.
            stopSelf()
            Log.e("setPlaySelectedSong", "catch")
            return
        }

        // Set the data source to the file path
        try {
            // Downloaded songs play from local_path and others stream from link. In both cases
            // playback starts later, in the prepared listener.
            if (currentSong!!.download_status) {
                mediaPlayer?.setDataSource(currentSong?.local_path)

                // Prepare the MediaPlayer asynchronously (non-blocking)
                mediaPlayer?.prepareAsync()


            } else {
                Log.e("setPlaySelectedSong", "else")
                mediaPlayer?.setDataSource(currentSong?.link)

                // Prepare the MediaPlayer asynchronously (non-blocking)
                mediaPlayer?.prepareAsync()
                Log.e("setPlaySelectedSong", "else2")
            }

        } catch (e: IOException) {
            Log.e("MediaPlayerService", " file name file name not exist ${e.message}")
            e.printStackTrace()
            this.stopSelf()
        }
    }

    /**
     * Every start goes through handleAction, and an intent without an action starts the stored
     * song. START_STICKY asks the system to recreate the service after it is killed; that restart
     * passes a null intent, which also starts the stored song.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("onStartCommand", "in")
        // The session and player are built on the first start command only; later starts reuse
        // them.
        if (mediaSessionManager == null) {
            try {
                initMediaSession()
                initMediaPlayer()
            } catch (e: RemoteException) {
                e.printStackTrace()
                stopSelf()
            }

        }
        handleAction(intent)

        if (intent?.action == null) {
            playSelectedSong()
        }

        // Posts the notification through startForeground on every start command, so the started
        // service runs in the foreground.
        updateNotification(PlaybackStatus.PLAYING)

        return START_STICKY
    }

    /**
     * Publishes the current song's author and title to the session, with the title used as the
     * album as well and a fixed drawable as the art.
     */
    private fun updateMediaMetadata() {
        val albumArt = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher_background)
        if (mediaSession != null) {

            // Update the current metadata
            mediaSession!!.setMetadata(MediaMetadataCompat.Builder()
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentSong?.author)
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentSong?.title)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentSong?.title)
                    .build())
        }
    }

    /**
     * Builds a media-style notification with previous, play/pause and next actions tied to the
     * session token. Creating a channel whose id already exists adds no second channel. It is
     * posted through startForeground under id 101, the same id cancelNotification removes.
     */
    private fun updateNotification(status: PlaybackStatus) {
        Log.e("buildNotification", "in")
        getSharedPreferences(MediaPlayerBaseActivity::class.java.simpleName, Context.MODE_PRIVATE).getInt("notificationNumber", 0)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationAction: Int
        val play_pauseAction: PendingIntent?
        val style = androidx.media.app.NotificationCompat.MediaStyle()
        //Set up MediaStyle notifications
        style.setMediaSession(mediaSession?.sessionToken)
        // Indices follow the order of the addAction calls: previous, play/pause, next.
        style.setShowActionsInCompactView(0, 1, 2)
        style.setShowCancelButton(true)
        //Attach a cancel button to the notification
        style.setCancelButtonIntent(androidx.media.session.MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP))

        //Determine whether the current State is playing or paused
        if (status == PlaybackStatus.PLAYING) {
            notificationAction = R.drawable.ic_pause
            play_pauseAction = createActionIntent(1)
        } else if (status == PlaybackStatus.PAUSED || status == PlaybackStatus.STOPPED) {
            notificationAction = R.drawable.ic_play
            play_pauseAction = createActionIntent(0)
        } else {
            notificationAction = android.R.drawable.ic_media_pause
            play_pauseAction = null
        }

        val albumArt = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher_background)
        var builder: NotificationCompat.Builder?
        val channel_id = "channel-01"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channel_id, "Channel Name", NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(channel)
        }
        builder = NotificationCompat.Builder(this, channel_id)
        builder.setShowWhen(false)
        builder.setStyle(style)
        builder.setColor(resources.getColor(R.color.colorPrimary))
        builder.setLargeIcon(albumArt)
        builder.setSmallIcon(android.R.drawable.stat_sys_headset)
        builder.setContentText(currentSong?.title)
        builder.setContentTitle(currentSong?.title)
        builder.setContentInfo(currentSong?.title)
        builder.addAction(R.drawable.ic_skip_previous, "previous", createActionIntent(3))
        builder.addAction(notificationAction, "pause", play_pauseAction)
        builder.addAction(R.drawable.ic_skip_next, "next", createActionIntent(2))
        builder.setAutoCancel(true)
        // Tapping the notification opens the player_mantra link with the current song as an extra.
        // FLAG_UPDATE_CURRENT replaces that extra on each rebuild.
        val notificationIntent = Intent(Intent.ACTION_VIEW, Uri.parse("player_mantra://"))
        notificationIntent.putExtra("name_of_the_god", currentSong)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        builder.setContentIntent(PendingIntent.getActivity(this,0,notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT))

        startForeground(101, builder.build())
    }

    /**
     * Maps 0 to play, 1 to pause, 2 to next and 3 to previous, producing the action strings
     * handleAction matches; any other number returns null. The number also serves as the request
     * code, so each action keeps its own PendingIntent.
     */
    private fun createActionIntent(actionNumber: Int): PendingIntent? {
        val actionIntent: Intent
        var action: String? = null
        when (actionNumber) {
            //Play
            0 -> {
                action = "com.lanmevo.mantra.musicplayer.ACTION_PLAY"
            }
            //Pause
            1 -> {
                action = "com.lanmevo.mantra.musicplayer.ACTION_PAUSE"
            }
            //Next track
            2 -> {
                action = "com.lanmevo.mantra.musicplayer.ACTION_NEXT"
            }
            //Previous track
            3 -> {
                action = "com.lanmevo.mantra.musicplayer.ACTION_PREVIOUS"
            }
        }
        actionIntent = Intent(this, MediaPlayerService::class.java)
        if (action == null) return null
        actionIntent.action = action
        return PendingIntent.getService(this, actionNumber, actionIntent, 0)
    }

    private fun cancelNotification() {
        val notificationService = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationService.cancel(101)
    }

    /**
     * Cancels any earlier timer so only one runs. The first tick comes after 20 ms, then every
     * 1000 ms on the Timer's background thread, so onProgressChanged is called off the main
     * thread.
     */
    private fun startProgressTimer() {
        cancelProgressTimer()
        progressTimer = Timer()
        progressTimer!!.schedule(object : TimerTask() {
            override fun run() {
                if (mediaPlayer != null) {
                    if (callback != null) {
                        callback!!.onProgressChanged(mediaPlayer!!.currentPosition, mediaPlayer!!.duration)
                    }
                }
            }
        }, 20, 1000)
    }

    /**
     * Also nulls the field, so stopMedia, onDestroy and startProgressTimer can each call this
     * repeatedly.
     */
    private fun cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer!!.cancel()
            progressTimer = null
        }
    }

}
