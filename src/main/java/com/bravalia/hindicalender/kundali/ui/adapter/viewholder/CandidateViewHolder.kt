/*
 * RecyclerView holder for one place search result. It shows the place name, shows the state and
 * country joined by a comma, and reports taps to a listener.
 */
package com.bravalia.hindicalender.kundali.ui.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.kundali.data.network.models.response.Candidate
import com.bravalia.hindicalender.kundali.ui.adapter.CandidateAdapter
import com.bravalia.oriyacalender.R

class CandidateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private lateinit var candidate: Candidate

    fun bind(candidate: Candidate) {
        this.candidate = candidate
        itemView.findViewById<TextView>(R.id.place_name)!!.text = candidate.name
        // listOfNotNull drops missing parts: with state null and country set, only the country
        // shows.
        itemView.findViewById<TextView>(R.id.place_detail)!!.text =
            listOfNotNull(candidate.state, candidate.country).joinToString(", ")
    }

    fun setListener(listener: CandidateAdapter.OnCandidateSelectedListener) {
        // The click reads candidate at tap time, so the listener can be set once; bind must run
        // before any tap, or the lateinit is unset.
        itemView.setOnClickListener { listener.onCandidateSelected(candidate) }
    }
}
