/*
 * Holder that binds one Suggestion into its data-binding layout, applying the binding at once so a
 * recycled row is updated before it is drawn.
 */
package com.bravalia.hindicalender.kundali.ui.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.databinding.PoojaSuggestionBinding
import com.bravalia.hindicalender.kundali.data.network.models.response.Suggestion

class SuggestionViewHolder(private val binding: PoojaSuggestionBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(suggestion: Suggestion) {
        binding.setSuggestion(suggestion)
        binding.executePendingBindings()
    }
}
