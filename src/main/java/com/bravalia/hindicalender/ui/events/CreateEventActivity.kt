/*
 * Binds the form's views both ways to EventFormViewModel's LiveData. Text fields and checkboxes
 * write back on every change, and observers repaint the views, so the view model holds the form
 * state. Three Calendars hold the from, to and reminder moments that the pickers edit. Save checks
 * the title, then hands submitEvent the Calendars' times, the adapter's files and the original
 * event. The activity finishes when saveSuccess emits, and picked files come back through
 * onActivityResult, typed by MIME.
 */
package com.bravalia.hindicalender.ui.events

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.database.entities.EntityEvent
import com.bravalia.hindicalender.events.viewmodel.EventFormViewModel
import com.bravalia.oriyacalender.R
import java.util.Calendar

/**
 * Form of EventFormViewModel: creates an event, or edits / deletes the one passed as extra "data".
 * Attachments are picked with ACTION_GET_CONTENT.
 */
class CreateEventActivity : AppCompatActivity() {

    private lateinit var viewModel: EventFormViewModel
    private lateinit var adapter: AttachmentAdapter
    /**
     * Each picker edits its Calendar in place and then writes formatted strings to LiveData. At
     * save, the times come from these Calendars.
     */
    private val reminderDate = Calendar.getInstance()
    private val fromDate = Calendar.getInstance()
    private val toDate = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_event)
        viewModel = ViewModelProvider(this).get(EventFormViewModel::class.java)
        val event = intent.getParcelableExtra<EntityEvent>("data")
        // The list goes to populateForm first and then to the adapter, so whatever populateForm
        // adds is shown.
        val files = ArrayList<Attachment>()
        viewModel.populateForm(event, files, reminderDate, fromDate, toDate)
        // When no reminder date is set after populateForm, the reminder fields default to this
        // Calendar's date and time, in the DATE and TIME formats.
        if (viewModel.reminderDate.value == null) {
            viewModel.reminderDate.value = Utils.getStringByCalendar(reminderDate, DATE)
            viewModel.reminderTime.value = Utils.getStringByCalendar(reminderDate, TIME)
        }
        val title = bindText(R.id.et_title, viewModel.title)
        bindText(R.id.et_description, viewModel.description)
        bindText(R.id.et_location, viewModel.location)
        bindDate(R.id.tv_from_date, R.id.tv_from_time, fromDate, viewModel.fromDate, viewModel.fromTime)
        bindDate(R.id.tv_to_date, R.id.tv_to_time, toDate, viewModel.toDate, viewModel.toTime)
        bindDate(R.id.tv_reminder_date, R.id.tv_reminder_time, reminderDate, viewModel.reminderDate, viewModel.reminderTime)
        bindCheck(R.id.cb_all_day, viewModel.allDay)
        val reminderRow = findViewById<View>(R.id.row_reminder)!!
        bindCheck(R.id.cb_reminder, viewModel.reminderEnabled)
        // The reminder row shows only when the box is checked; null counts as unchecked.
        viewModel.reminderEnabled.observe(this) { reminderRow.visibility = if (it == true) View.VISIBLE else View.GONE }
        viewModel.observeError(this, viewModel.title, viewModel.titleError)
        viewModel.titleError.observe(this) { title.error = it }
        viewModel.statusMessage.observe(this) { if (it != null) Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        // Any value posted to saveSuccess finishes the activity.
        viewModel.saveSuccess.observe(this) { finish() }

        adapter = AttachmentAdapter(this, files, object : AttachmentAdapter.OnFileClickListener {
            override fun onFileClick(attachment: Attachment) {
                // A chooser lets the user pick which app views the attachment's uri.
                startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, attachment.uri), null))
            }
        })
        findViewById<RecyclerView>(R.id.rv_attachments)!!.adapter = adapter
        findViewById<View>(R.id.btn_attach)!!.setOnClickListener { viewModel.onAttachmentClicked() }
        viewModel.attachmentClick.observe(this) {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("*/*"), PICK_FILE)
        }
        findViewById<View>(R.id.btn_save)!!.setOnClickListener {
            // A blank title is refused here without calling the view model. The message appears
            // through titleError's observer on the title field.
            if (viewModel.title.value.isNullOrBlank()) {
                viewModel.titleError.value = getString(R.string.title_required)
            } else {
                // The times are formatted afresh from the Calendars, so one set to 7:05 pm gives
                // "19:05".
                viewModel.submitEvent(Utils.getStringByCalendar(reminderDate, TIME), Utils.getStringByCalendar(fromDate, TIME),
                    Utils.getStringByCalendar(toDate, TIME), adapter.getFiles(), event)
            }
        }
        val delete = findViewById<View>(R.id.btn_delete)!!
        // The delete button shows only when an event was passed, so deleteEvent gets a non-null
        // event.
        delete.visibility = if (event == null) View.GONE else View.VISIBLE
        delete.setOnClickListener { viewModel.deleteEvent(event) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Other request codes, cancelled picks and results without a uri are ignored.
        if (requestCode != PICK_FILE || resultCode != RESULT_OK || uri == null) return
        // A missing MIME type becomes "", which matches no prefix and gives code 0. "image/png"
        // gives 1, "audio/mpeg" gives 2 and "application/pdf" gives 0.
        val type = contentResolver.getType(uri) ?: ""
        val attachment = Attachment()
        attachment.uri = uri
        attachment.fileTypeCode = when {
            type.startsWith("image") -> 1
            type.startsWith("audio") -> 2
            type.startsWith("video") -> 3
            else -> 0
        }
        adapter.addFiles(arrayListOf(attachment))
    }

    private fun bindText(id: Int, value: MutableLiveData<String>): EditText {
        val view = findViewById<EditText>(id)!!
        // setText runs only when the text differs. A user edit echoed back by the observer
        // therefore keeps the cursor and does not fire the watcher again.
        value.observe(this) { if (it != view.text.toString()) view.setText(it) }
        view.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                value.value = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        return view
    }

    /**
     * The labels take their text only from LiveData, so a pick shows once the lambda writes the
     * formatted cal into both values.
     */
    private fun bindDate(dateId: Int, timeId: Int, cal: Calendar, date: MutableLiveData<String>, time: MutableLiveData<String>) {
        val dateView = findViewById<TextView>(dateId)!!
        val timeView = findViewById<TextView>(timeId)!!
        date.observe(this) { dateView.text = it }
        time.observe(this) { timeView.text = it }
        setPickers(dateView, timeView, cal) {
            date.value = Utils.getStringByCalendar(cal, DATE)
            time.value = Utils.getStringByCalendar(cal, TIME)
        }
    }

    private fun bindCheck(id: Int, value: MutableLiveData<Boolean>) {
        val box = findViewById<CheckBox>(id)!!
        // Null counts as unchecked. Setting isChecked to the state the box already has fires no
        // listener, so the echo from the write below stops after one round.
        value.observe(this) { box.isChecked = it == true }
        box.setOnCheckedChangeListener { _, checked -> value.value = checked }
    }

    /**
     * PICK_FILE is the request code that onActivityResult checks. DATE and TIME are the formats
     * passed to Utils.getStringByCalendar.
     */
    private companion object {
        const val PICK_FILE = 1
        const val DATE = "dd-MM-yyyy"
        const val TIME = "HH:mm"
    }
}
