package com.mantra.repository

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanmevo.mantra.data.entity.GodModel
import java.io.File
import java.io.InputStreamReader

/**
 * Gods and their mantras from the asset mantra/gods.json (lists by language). Each mantra's audio
 * ships as the asset its link names; it is copied once to the app's files and played from local_path.
 */
class GodRepository(private val application: Application) {

    fun getGods(language: String): LiveData<List<GodModel>> {
        val type = object : TypeToken<Map<String, List<GodModel>>>() {}.type
        val all: Map<String, List<GodModel>> = InputStreamReader(application.assets.open("mantra/gods.json")).use {
            Gson().fromJson(it, type)
        }
        val gods = all[language].orEmpty()
        for (song in gods.flatMap { it.mantras }) {
            val file = File(application.filesDir, song.link!!)
            if (!file.exists()) {
                file.parentFile!!.mkdirs()
                application.assets.open(song.link!!).use { input -> file.outputStream().use { input.copyTo(it) } }
            }
            song.local_path = file.path
            song.download_status = true
        }
        return MutableLiveData(gods)
    }
}
