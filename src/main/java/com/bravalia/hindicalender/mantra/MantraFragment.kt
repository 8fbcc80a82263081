/*
 * Shows the gods from the activity-scoped HomeViewModel, then the chosen god's mantras in a second
 * list. Tapping a mantra stores the god's whole mantra list and the tapped index in SongStorage.
 * It then either broadcasts to a running MediaPlayerService to play the new entry or starts that
 * service, and finally opens PlayerActivity on the chosen mantra.
 */
package com.bravalia.hindicalender.mantra

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bravalia.hindicalender.home.HomeViewModel
import com.bravalia.oriyacalender.R
import com.lanmevo.mantra.data.entity.GodModel
import com.lanmevo.mantra.musicplayer.MediaPlayerService
import com.lanmevo.mantra.musicplayer.PlayerActivity
import com.lanmevo.mantra.musicplayer.SongStorage

/**
 * Mantra tab: the gods; picking one lists its mantras, picking a mantra plays it and opens the player.
 */
class MantraFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_mantra, container, false)
        val godList = view.findViewById<ListView>(R.id.god_list)!!
        val mantraList = view.findViewById<ListView>(R.id.mantra_list)!!
        // Scoping to requireActivity() gives this fragment the same HomeViewModel instance as its
        // host activity.
        val viewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        // Each emission rebuilds both the adapter and the click listener, so a position always
        // indexes the list now shown. viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.gods.observe(viewLifecycleOwner) { gods ->
            godList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, gods.map { it.name })
            godList.setOnItemClickListener { _, _, position, _ -> showMantras(mantraList, gods[position]) }
        }
        return view
    }

    private fun showMantras(mantraList: ListView, god: GodModel) {
        mantraList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, god.mantras.map { it.title })
        // The adapter was built from god.mantras in the same order, so position indexes that list.
        mantraList.setOnItemClickListener { _, _, position, _ -> play(god, position) }
    }

    private fun play(god: GodModel, index: Int) {
        val context = requireContext()
        val storage = SongStorage(context.applicationContext)
        // The list and index are stored before the service is started or signalled, so the player
        // finds the new selection.
        storage.storeSongs(god.mantras)
        storage.storeSongIndex(index)
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        @Suppress("DEPRECATION")
        if (manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == MediaPlayerService::class.java.name }) {
            context.sendBroadcast(Intent("com.lanmevo.mantra.musicplayer.PlayNewAudio"))
        } else {
            context.startService(Intent(context, MediaPlayerService::class.java))
        }
        startActivity(Intent(context, PlayerActivity::class.java).putExtra("name_of_the_god", god.mantras[index]))
    }
}
