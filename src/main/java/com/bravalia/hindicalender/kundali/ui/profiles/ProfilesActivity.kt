/*
 * Lists the stored profiles through ProfileAdapter and keeps that list in step with the database
 * and the filter box. Typing, any emission of the view model's profiles and returning to the
 * screen all call refresh(). refresh() loads the filtered list in viewModelScope and replaces the
 * adapter's contents. Selecting, editing and deleting come back through
 * ProfileAdapter.ProfileClickListener. Matching asks for a male and then a female profile in two
 * dialogs, stores both ids in PreferenceUtills and opens MatchProfileActivity.
 */
package com.bravalia.hindicalender.kundali.ui.profiles

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.hindicalender.Utilis.PreferenceUtills
import com.bravalia.hindicalender.kundali.common.ViewModelFactory
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.ui.KundaliBaseActivity
import com.bravalia.hindicalender.kundali.ui.aboutprofile.AboutProfileActivity
import com.bravalia.hindicalender.kundali.ui.adapter.ProfileAdapter
import com.bravalia.hindicalender.kundali.ui.matchprofile.MatchProfileActivity
import com.bravalia.oriyacalender.R
import kotlinx.coroutines.launch

/** The kundali screen: the saved profiles, their reports and matching. */
class ProfilesActivity : KundaliBaseActivity(), ProfileAdapter.ProfileClickListener {
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory { ProfileViewModel(ProfileRemoteRepository(), application) })
            .get(ProfileViewModel::class.java)
    }
    private val adapter = ProfileAdapter(true)
    private lateinit var filter: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profiles)
        adapter.setListener(this)
        val list = findViewById<RecyclerView>(R.id.profile_list)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        filter = findViewById(R.id.profile_filter)!!
        filter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = refresh()
        })
        // The emitted list is ignored and the database is queried again, so the current filter
        // text still applies.
        viewModel.profiles.observe(this) { refresh() }
        findViewById<View>(R.id.add_profile)!!.setOnClickListener {
            startActivity(Intent(this, ProfileFormActivity::class.java))
        }
        findViewById<View>(R.id.profile_reports)!!.setOnClickListener {
            if (adapter.getProfiles().any { it.isSelected }) startActivity(Intent(this, AboutProfileActivity::class.java))
            else Toast.makeText(this, R.string.select_profile_first, Toast.LENGTH_SHORT).show()
        }
        findViewById<View>(R.id.match_profiles)!!.setOnClickListener { chooseMatch() }
    }

    override fun onResume() {
        super.onResume()
        // Profiles added or edited in ProfileFormActivity appear when this screen resumes.
        refresh()
    }

    private fun refresh() {
        // viewModelScope runs on the main dispatcher, so show() updates the adapter on the main
        // thread once the query returns.
        viewModel.viewModelScope.launch { show(viewModel.provideAllProfileFiltered(filter.text.toString())) }
    }

    private fun show(profiles: List<Profile>?) {
        adapter.clearProfiles()
        // A null query result becomes an empty list, which leaves the adapter cleared.
        adapter.addProfiles(ArrayList(profiles.orEmpty()))
    }

    override fun onProfileSelected(profile: Profile) {
        // The database write runs in the background while the in-memory flags change at once.
        // Exactly the profile with the matching id ends up selected, and the list repaints without
        // waiting for the write.
        viewModel.viewModelScope.launch { viewModel.updateSelected(profile) }
        adapter.getProfiles().forEach { it.isSelected = it.id == profile.id }
        adapter.notifyDataSetChanged()
    }

    override fun onProfileEdit(profile: Profile) {
        startActivity(Intent(this, ProfileFormActivity::class.java).putExtra("profile", profile))
    }

    override fun onProfileDelete(profile: Profile) = viewModel.deleteProfile(profile)

    private fun chooseMatch() = viewModel.viewModelScope.launch {
        // All profiles are loaded here, not the filtered ones, so the filter text does not limit
        // the choice.
        val all = viewModel.provideAllProfile().orEmpty()
        // The female dialog opens only after a male profile is tapped. Dismissing either dialog
        // ends the flow without saving anything. If a gender has no profiles, its dialog shows no
        // items.
        choose(R.string.choose_male, all.filter { it.gender == "male" }) { male ->
            choose(R.string.choose_female, all.filter { it.gender == "female" }) { female ->
                PreferenceUtills.getInstance(this@ProfilesActivity).run {
                    maleProfileId = male.id
                    fealeProfileId = female.id
                }
                // MatchProfileActivity is started without extras, so the chosen pair reaches it
                // only through these preference fields.
                startActivity(Intent(this@ProfilesActivity, MatchProfileActivity::class.java))
            }
        }
    }

    private fun choose(title: Int, profiles: List<Profile>, chosen: (Profile) -> Unit) {
        AlertDialog.Builder(this).setTitle(title)
            .setItems(profiles.map { it.name }.toTypedArray()) { _, which -> chosen(profiles[which]) }.show()
    }
}
