/*
 * Holds place-search candidates for a RecyclerView, inflating place_search_item rows and binding
 * each candidate into a CandidateViewHolder. Candidates are appended with addCandidates and
 * removed with clearCandidates; neither call notifies the adapter, so any redraw is left to the
 * caller. A listener set through setListener is passed to each holder when it is bound.
 */
package com.bravalia.hindicalender.kundali.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.kundali.data.network.models.response.Candidate
import com.bravalia.hindicalender.kundali.ui.adapter.viewholder.CandidateViewHolder
import com.bravalia.oriyacalender.R

class CandidateAdapter: RecyclerView.Adapter<CandidateViewHolder>() {


    private val mPlaceList = arrayListOf<Candidate>()
    private var listener: OnCandidateSelectedListener? = null

    fun clearCandidates(){
        mPlaceList.clear()
    }

    override fun onBindViewHolder(holder: CandidateViewHolder, position: Int) {
        val candidate: Candidate = mPlaceList.get(position)
        holder.bind(candidate)
        // Rows bound before setListener is called get no listener until they are bound again.
        if (listener != null)
            holder.setListener(listener!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CandidateViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.place_search_item, parent, false)
        return CandidateViewHolder(view)
    }

    fun addCandidates(placeList: ArrayList<Candidate>) {
        mPlaceList.addAll(placeList)
    }

    override fun getItemCount() = mPlaceList.size


    fun setListener(listner: OnCandidateSelectedListener) {
        this.listener = listner
    }

    interface OnCandidateSelectedListener {
        fun onCandidateSelected(candidate: Candidate)
    }

}
