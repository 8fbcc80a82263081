/*
 * Wires tap-to-pick date and time dialogs onto views; they edit one shared Calendar in place and
 * call back so the caller can redraw its labels.
 */
package com.bravalia.hindicalender.ui.events

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import java.util.Calendar

/** A tap on dateView / timeView opens a picker that moves cal, then calls done. */
fun setPickers(dateView: View, timeView: View?, cal: Calendar, done: () -> Unit) {
    dateView.setOnClickListener {
        // The dialog's month is zero-based like Calendar.MONTH, and set(y, m, d) leaves the hour
        // and minute untouched.
        DatePickerDialog(it.context, { _, y, m, d -> cal.set(y, m, d); done() },
            cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()
    }
    timeView?.setOnClickListener {
        TimePickerDialog(it.context, { _, h, min -> cal.set(Calendar.HOUR_OF_DAY, h); cal.set(Calendar.MINUTE, min); done() },
            cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show()
    }
}
