/*
 * Shows events as cards in a RecyclerView. Each card gets one event through data binding, and
 * tapping a card opens the event screen with that event and logs two analytics clicks. The list
 * and an optional fixed card width are held in mutable fields that updateEvents replaces together.
 * The width is read only when a holder is created, so it reaches new rows but not rows that
 * already exist.
 */
package com.bravalia.hindicalender.ui.events

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.database.entities.EntityEvent
import com.bravalia.hindicalender.databinding.ItemEventHomeBinding

class EventsAdapter(private val context: Context, private var events: List<EntityEvent>) :
    RecyclerView.Adapter<EventsAdapter.EventViewHolder>() {

    /**
     * Zero means the card keeps the width from its layout. Any other value overrides that width in
     * pixels.
     */
    private var itemWidth = 0

    inner class EventViewHolder(private val binding: ItemEventHomeBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // This runs once per holder, so a later width change does not resize holders that are
            // reused after notifyDataSetChanged.
            if (itemWidth != 0) {
                binding.root.layoutParams.width = itemWidth
            }
        }

        fun bind(item: EntityEvent) {
            binding.event = item
            binding.executePendingBindings()
        }
    }

    fun updateEvents(events: List<EntityEvent>, itemWidth: Int) {
        this.events = events
        this.itemWidth = itemWidth
        // There is no diff, so every row is rebound.
        notifyDataSetChanged()
    }

    /**
     * The width is set before any holder exists, so every card gets it.
     */
    constructor(context: Context, events: List<EntityEvent>, itemWidth: Int) : this(context, events) {
        this.itemWidth = itemWidth
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val binding = ItemEventHomeBinding.inflate(LayoutInflater.from(context), parent, false)

        // The listener reads binding.event when the card is clicked, so a recycled row opens the
        // event it shows now. FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is
        // not an Activity.
        binding.root.setOnClickListener {
            val intent = Intent(context, CreateEventActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("data", binding.event)
            context.startActivity(intent)
            Analytics.getInstance()!!.logClick(0, "fa_home_events_card_click")
            Analytics.getInstance()!!.logClick(0, "fa_events_open")
        }
        return EventViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.bind(events[position])
    }

    override fun getItemCount(): Int = events.size

}
