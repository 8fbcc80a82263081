/*
 * Shows saved profiles in a RecyclerView of data-bound rows, each bound through ProfileViewHolder
 * with the adapter-wide selectable flag. addProfiles appends and refreshes the whole list, while
 * clearProfiles empties it without notifying, so the view changes only at the next notify. The
 * listener set with setListener, carrying select, edit and delete callbacks, is handed to each
 * holder on bind.
 */
package com.bravalia.hindicalender.kundali.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.ui.adapter.viewholder.ProfileViewHolder
import com.bravalia.hindicalender.databinding.ProfileSearchItemBinding

class ProfileAdapter(private val selectable: Boolean): RecyclerView.Adapter<ProfileViewHolder>() {

    private val mProfileList = arrayListOf<Profile>()
    private var listener: ProfileClickListener? = null

    fun clearProfiles() {
        mProfileList.clear()
    }

    /**
     * Returns the backing list itself, so changes made through it skip adapter notification.
     */
    fun getProfiles() = mProfileList

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val profile: Profile = mProfileList.get(position)
        holder.bind(profile, selectable)
        if (listener != null)
            holder.setListener(listener!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val binding = ProfileSearchItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ProfileViewHolder(binding)
    }

    override fun getItemCount() = mProfileList.size

    fun addProfiles(profileList: ArrayList<Profile>) {
        mProfileList.addAll(profileList)
        notifyDataSetChanged()
    }


    fun setListener(listner: ProfileClickListener) {
        this.listener = listner
    }

    interface ProfileClickListener {
        fun onProfileSelected(profile: Profile)
        fun onProfileEdit(profile: Profile)
        fun onProfileDelete(profile: Profile)
    }

}
