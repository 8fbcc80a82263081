/*
 * Gives the event list screen a LiveData of events from the application database's event DAO. Each
 * read of monthEvents moves a calendar to the current month's first day at start time, then to its
 * last day, logs both, and returns the DAO's allEvents.
 */
package com.bravalia.hindicalender.events.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import com.CalendarApplication
import com.bravalia.hindicalender.Utilis.DateUtils
import com.bravalia.hindicalender.Utilis.LogUtil
import com.bravalia.hindicalender.database.entities.EntityEvent
import com.bravalia.hindicalender.events.BaseViewModel
import java.util.Calendar

class EventListViewModel(application: Application) : BaseViewModel(application) {
    val monthEvents: LiveData<List<EntityEvent>>
        get() {
            val c = Calendar.getInstance()
            c.set(Calendar.DAY_OF_MONTH, 1)
            DateUtils.getResetToStartTime(c)
            LogUtil.debug("startDay", c.time.toString())
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH))
            LogUtil.debug("endDay", c.time.toString())

            return CalendarApplication.getDatabase().eventDao().allEvents
        }
}
