/*
 * Shows holidays as cards in a RecyclerView. Each card gets one holiday through data binding, and
 * tapping a card opens the holiday screen with that holiday and logs two analytics clicks. The
 * list and an optional fixed card width are mutable, and updateHolidays replaces both before
 * rebinding all rows. The width is applied only when a holder is constructed, so holders that
 * already exist keep their earlier width.
 */
package com.bravalia.hindicalender.ui.holiday

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.Utilis.Analytics
import com.bravalia.hindicalender.database.entities.EntityHoliday
import com.bravalia.hindicalender.databinding.ItemHolidayHomeBinding

class HolidayAdapter(private val context: Context, private var holidays: List<EntityHoliday>) :
    RecyclerView.Adapter<HolidayAdapter.HolidayViewHolder>() {

    /**
     * Zero keeps the width from the item layout. Any other value replaces it in pixels.
     */
    private var itemWidth = 0

    inner class HolidayViewHolder(private val binding: ItemHolidayHomeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // This is checked once per holder, not on every bind.
            if (itemWidth != 0) {
                binding.root.layoutParams.width = itemWidth
            }
        }

        fun bind(item: EntityHoliday) {
            binding.holiday = item
            binding.executePendingBindings()
        }
    }

    fun updateHolidays(entity: List<EntityHoliday>, itemWidth: Int) {
        this.holidays = entity
        this.itemWidth = itemWidth
        // There is no diff, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * The width is assigned before any holder exists, so every card gets it.
     */
    constructor(context: Context, holidays: List<EntityHoliday>, itemWidth: Int) : this(context, holidays) {
        this.itemWidth = itemWidth
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolidayViewHolder {
        val binding = ItemHolidayHomeBinding.inflate(LayoutInflater.from(context), parent, false)

        // binding.holiday is read when the card is clicked, so a recycled row opens the holiday it
        // now shows. FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
        // Activity.
        binding.root.setOnClickListener {
            val intent = Intent(context, CreateHolidayActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("data", binding.holiday)
            context.startActivity(intent)
            Analytics.getInstance()!!.logClick(0, "fa_home_holidays_card_click")
            Analytics.getInstance()!!.logClick(0, "fa_holidays_open")
        }
        return HolidayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HolidayViewHolder, position: Int) {
        holder.bind(holidays[position])
    }

    override fun getItemCount(): Int = holidays.size

}
