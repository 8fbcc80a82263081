/*
 * RecyclerView holder that binds one Profile and a selectable flag into a data-binding layout and
 * routes row, edit and delete taps to a listener.
 */
package com.bravalia.hindicalender.kundali.ui.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.databinding.ProfileSearchItemBinding
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.ui.adapter.ProfileAdapter

class ProfileViewHolder(private val binding: ProfileSearchItemBinding) : RecyclerView.ViewHolder(binding.root) {
    private lateinit var profile: Profile

    fun bind(profile: Profile, selectable: Boolean) {
        this.profile = profile
        binding.setProfile(profile)
        binding.setSelectable(selectable)
        // executePendingBindings applies the new values now rather than on the next frame, so a
        // recycled row does not draw with the previous profile's values.
        binding.executePendingBindings()
    }

    fun setListener(listener: ProfileAdapter.ProfileClickListener) {
        binding.root.setOnClickListener { listener.onProfileSelected(profile) }
        binding.editButton.setOnClickListener { listener.onProfileEdit(profile) }
        binding.deleteButton.setOnClickListener { listener.onProfileDelete(profile) }
    }
}
