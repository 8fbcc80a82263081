/*
 * Edits one Profile in memory and stores it through ProfileViewModel. onCreate fills the form from
 * the passed profile, or from a new one dated today at 12:00. The date and time pickers and the
 * place search write straight into that object and then call show() to repaint the button labels.
 * Saving copies name and gender from the views and checks that a name and a place are present. It
 * then saves, and closes once the reloaded profile list arrives.
 */
package com.bravalia.hindicalender.kundali.ui.profiles

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.bravalia.hindicalender.kundali.common.ViewModelFactory
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.data.network.models.response.Candidate
import com.bravalia.hindicalender.kundali.ui.KundaliBaseActivity
import com.bravalia.oriyacalender.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Adds a profile, or edits the one of extra "profile": name, gender, birth date and time, birth place. */
class ProfileFormActivity : KundaliBaseActivity() {
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory { ProfileViewModel(ProfileRemoteRepository(), application) })
            .get(ProfileViewModel::class.java)
    }
    /**
     * Assigned in onCreate before any listener or show() can read it. Every picker result and the
     * place result change this one object.
     */
    private lateinit var profile: Profile
    private val date by lazy { findViewById<Button>(R.id.birth_date)!! }
    private val time by lazy { findViewById<Button>(R.id.birth_time)!! }
    private val place by lazy { findViewById<Button>(R.id.birth_place)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_form)
        val editing = intent.getParcelableExtra<Profile>("profile")
        // A passed profile means an edit. The flag reaches the view model before any save can run.
        viewModel.setReplaceExisting(editing != null)
        profile = editing ?: Profile().apply {
            birthDate = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(Date())
            birthTime = "12:00"
        }
        val name = findViewById<EditText>(R.id.name_input)!!
        name.setText(profile.name)
        val female = findViewById<RadioButton>(R.id.gender_female)!!
        female.isChecked = profile.gender == "female"
        show()
        date.setOnClickListener {
            val (d, m, y) = profile.birthDate.split("-").map { it.toInt() }
            // DatePickerDialog counts months from 0, while the stored date counts them from 1. A
            // stored month "09" is passed to the dialog as 8, and a pick of month 8 is written
            // back as "09". The split above needs birthDate to be three numbers separated by
            // dashes.
            DatePickerDialog(this, { _, year, month, day ->
                profile.birthDate = String.format(Locale.US, "%02d-%02d-%04d", day, month + 1, year)
                show()
            }, y, m - 1, d).show()
        }
        time.setOnClickListener {
            // The dialog runs in 24-hour mode (last argument true). Hour 9 and minute 5 are stored
            // as "09:05", the same "HH:mm" form this split reads back.
            val (h, m) = profile.birthTime.split(":").map { it.toInt() }
            TimePickerDialog(this, { _, hour, minute ->
                profile.birthTime = String.format(Locale.US, "%02d:%02d", hour, minute)
                show()
            }, h, m, true).show()
        }
        place.setOnClickListener { startActivityForResult(Intent(this, PlaceSearchActivity::class.java), 1) }
        findViewById<Button>(R.id.save_profile)!!.setOnClickListener {
            // The name is trimmed before the empty check, so a name of only spaces is refused.
            profile.name = name.text.toString().trim()
            profile.gender = if (female.isChecked) "female" else "male"
            if (profile.name.isEmpty()) Toast.makeText(this, R.string.enter_name, Toast.LENGTH_SHORT).show()
            else if (profile.placeName == null) Toast.makeText(this, R.string.choose_place, Toast.LENGTH_SHORT).show()
            else {
                viewModel.saveUser(profile)
                // The list is read after the save, so the form closes once the profile is stored.
                viewModel.profiles.observe(this) { finish() }
                viewModel.provideAllProfileSynchronously()
            }
        }
    }

    /**
     * While placeName is null, the place label keeps the text the layout gave it.
     */
    private fun show() {
        date.text = profile.birthDate
        time.text = profile.birthTime
        profile.placeName?.let { place.text = it }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result that carries a "place" Candidate is taken, whatever the request and result
        // codes. A result without one returns here and leaves the profile as it was.
        val candidate = data?.getParcelableExtra<Candidate>("place") ?: return
        profile.placeName = candidate.name
        profile.latitude = candidate.latitude
        profile.longitude = candidate.longitude
        profile.timeZone = candidate.timeZone
        show()
    }
}
