/*
 * Shows suggestion entries in a RecyclerView, each row inflated from PoojaSuggestionBinding and
 * filled by SuggestionViewHolder. Items are only ever appended through addSuggestions, which
 * refreshes the whole list; no method removes them, so repeated calls accumulate.
 */
package com.bravalia.hindicalender.kundali.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.kundali.data.network.models.response.Suggestion
import com.bravalia.hindicalender.kundali.ui.adapter.viewholder.SuggestionViewHolder
import com.bravalia.hindicalender.databinding.PoojaSuggestionBinding

class SuggestionAdapter: RecyclerView.Adapter<SuggestionViewHolder>() {

    private val mPoojaSuggestion = arrayListOf<Suggestion>()

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val suggestion: Suggestion = mPoojaSuggestion.get(position)
        holder.bind(suggestion)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val binding = PoojaSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SuggestionViewHolder(binding)
    }

    /**
     * No duplicate check is made, so adding the same list twice shows each suggestion twice.
     */
    fun addSuggestions(poojaSuggestion: ArrayList<Suggestion>) {
        mPoojaSuggestion.addAll(poojaSuggestion)
        notifyDataSetChanged()
    }

    override fun getItemCount() = mPoojaSuggestion.size

}
