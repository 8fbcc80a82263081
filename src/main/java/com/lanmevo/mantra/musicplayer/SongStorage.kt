/*
 * Persists the player's queue as Gson JSON under one key, with the current index and the auto-next
 * flag beside it, in a private preferences file. Each write goes through apply, which saves to
 * disk asynchronously.
 */
package com.lanmevo.mantra.musicplayer

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanmevo.mantra.data.entity.MusicModel

/**
 * The song list, the index to play and the auto-next setting, kept in SharedPreferences.
 */
class SongStorage(context: Context) {

    private val preferences = context.getSharedPreferences("com.lanmevo.mantra.STORAGE", Context.MODE_PRIVATE)

    fun storeSongs(songs: List<MusicModel>) {
        preferences.edit().putString(SONGS, Gson().toJson(songs)).apply()
    }

    fun loadSongs(): ArrayList<MusicModel>? {
        // Returns null when nothing was stored, because Gson reads a null string as null.
        return Gson().fromJson(preferences.getString(SONGS, null), object : TypeToken<ArrayList<MusicModel>>() {}.type)
    }

    fun storeSongIndex(index: Int) {
        preferences.edit().putInt(INDEX, index).apply()
    }

    /**
     * -1 means no index is stored yet, for example after clear.
     */
    fun loadSongIndex(): Int = preferences.getInt(INDEX, -1)

    fun setAutoNext(enabled: Boolean) {
        preferences.edit().putBoolean(AUTO_NEXT, enabled).apply()
    }

    /**
     * Reads false until setAutoNext is first called.
     */
    fun isAutoNextEnabled(): Boolean? = preferences.getBoolean(AUTO_NEXT, false)

    /** Forgets the songs and the index; the auto-next setting stays. */
    fun clear() {
        preferences.edit().remove(SONGS).remove(INDEX).apply()
    }

    private companion object {
        const val SONGS = "songs"
        const val INDEX = "song_index"
        const val AUTO_NEXT = "auto_next"
    }
}
