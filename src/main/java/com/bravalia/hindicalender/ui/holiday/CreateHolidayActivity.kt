/*
 * A single form both creates and edits a holiday. Two Calendars hold the holiday date and the
 * reminder moment, the pickers change them in place, and one show lambda redraws every label from
 * them. Save turns them into text and sends either a create or an update, and each call gets its
 * own listener.
 */
package com.bravalia.hindicalender.ui.holiday

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.dailyshare.data.model.response.BaseResponse
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner
import com.bravalia.hindicalender.database.entities.EntityHoliday
import com.bravalia.hindicalender.network.repository.HolidayRepository
import com.bravalia.hindicalender.network.response.holiday.CreateHolidayRequest
import com.bravalia.hindicalender.ui.events.setPickers
import com.bravalia.oriyacalender.R
import java.util.Calendar

/**
 * Form that creates a holiday, or edits / deletes the one passed as extra "data", through
 * HolidayRepository; shows the server's message or error and closes on success.
 */
class CreateHolidayActivity : AppCompatActivity() {

    /**
     * Both start at the current moment, so a new holiday defaults to today and its reminder to
     * now.
     */
    private val date = Calendar.getInstance()
    private val reminder = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_holiday)
        val holiday = intent.getParcelableExtra<EntityHoliday>("data")
        val title = findViewById<EditText>(R.id.et_title)!!
        val description = findViewById<EditText>(R.id.et_description)!!
        val isReminder = findViewById<CheckBox>(R.id.cb_reminder)!!
        val reminderRow = findViewById<View>(R.id.row_reminder)!!
        val dateView = findViewById<TextView>(R.id.tv_date)!!
        val reminderDate = findViewById<TextView>(R.id.tv_reminder_date)!!
        val reminderTime = findViewById<TextView>(R.id.tv_reminder_time)!!
        if (holiday != null) {
            title.setText(holiday.title)
            description.setText(holiday.description)
            // A missing date keeps that default.
            holiday.holidayDate?.let { date.time = it }
            holiday.reminderTime?.let { reminder.time = it }
            isReminder.isChecked = holiday.isReminder == true
        }
        // This is the one redraw path, passed to both pickers and to the checkbox; unticking hides
        // the reminder row but leaves the reminder Calendar unchanged.
        val show = {
            dateView.text = Utils.getStringByCalendar(date, DATE)
            reminderDate.text = Utils.getStringByCalendar(reminder, DATE)
            reminderTime.text = Utils.getStringByCalendar(reminder, TIME)
            reminderRow.visibility = if (isReminder.isChecked) View.VISIBLE else View.GONE
        }
        show()
        // Passing a null time view gives the holiday date no time picker.
        setPickers(dateView, null, date, show)
        setPickers(reminderDate, reminderTime, reminder, show)
        isReminder.setOnCheckedChangeListener { _, _ -> show() }

        val repository = HolidayRepository.repository!!
        findViewById<View>(R.id.btn_save)!!.setOnClickListener {
            if (title.text.isBlank()) {
                title.error = getString(R.string.title_required)
                return@setOnClickListener
            }
            val on = isReminder.isChecked
            // While the box is unticked, the reminder date and time are sent as null, whatever the
            // reminder Calendar holds.
            val request = CreateHolidayRequest(title.text.toString(), description.text.toString(),
                Utils.getStringByCalendar(date, DATE), on,
                if (on) Utils.getStringByCalendar(reminder, DATE) else null,
                if (on) Utils.getStringByCalendar(reminder, TIME) else null)
            // An update names the holiday by both its rowId and its id.
            if (holiday == null) repository.createHoliday(listener(), request)
            else repository.updateHoliday(holiday.rowId, holiday.id, listener(), request)
        }
        val delete = findViewById<View>(R.id.btn_delete)!!
        // The button is hidden on a new form, so the holiday!! in its handler only runs when a
        // holiday came in.
        delete.visibility = if (holiday == null) View.GONE else View.VISIBLE
        delete.setOnClickListener { repository.deleteHoliday(holiday!!.id, listener()) }
    }

    /**
     * On success it toasts the server's message and closes the form; on failure it toasts the
     * error text and leaves the form open for another try.
     */
    private fun <T : BaseResponse> listener() = object : ResponseListner<T> {
        override fun onSuccess(response: T?) {
            Toast.makeText(this@CreateHolidayActivity, response?.message, Toast.LENGTH_SHORT).show()
            finish()
        }

        override fun onFailure(t: Throwable?) {
            Toast.makeText(this@CreateHolidayActivity, t?.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * One set of patterns serves both the labels and the request, so the text shown is the text
     * sent.
     */
    private companion object {
        const val DATE = "dd-MM-yyyy"
        const val TIME = "HH:mm"
    }
}
