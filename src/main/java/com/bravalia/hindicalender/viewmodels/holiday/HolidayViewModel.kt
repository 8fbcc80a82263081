/*
 * A view model that hands out the holiday list straight from the app database's holiday DAO as
 * LiveData, with no caching or filtering of its own.
 */
package com.bravalia.hindicalender.viewmodels.holiday

import android.app.Application
import androidx.lifecycle.LiveData
import com.CalendarApplication
import com.bravalia.hindicalender.database.entities.EntityHoliday
import com.bravalia.hindicalender.events.BaseViewModel

class HolidayViewModel(application: Application) : BaseViewModel(application) {

    /** The stored holidays, as EventListViewModel.monthEvents gives the stored events. */
    fun getMonthHolidays(): LiveData<List<EntityHoliday>> = CalendarApplication.getDatabase().holidayDao().allHolidays
}
