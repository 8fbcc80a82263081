/*
 * Match report screen. It restores the stored male and female profiles through
 * MatchProfileViewModel. Once both are present, it builds a ViewPager2 of report pages and a row
 * of title tabs. Both profile observers call the same builder, which returns until both values
 * exist and skips if the pager already has an adapter, so the pages are built once. The selected
 * tab is fully opaque and the others are dimmed.
 */
package com.bravalia.hindicalender.kundali.ui.matchprofile

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.bravalia.hindicalender.kundali.common.ViewModelFactory
import com.bravalia.hindicalender.kundali.ui.AboutProfileViewModelLocator
import com.bravalia.hindicalender.kundali.ui.adapter.ReportPagerAdapter
import com.bravalia.oriyacalender.R

/** The match reports of the stored male and female profiles, one tab each. */
class MatchProfileActivity : AppCompatActivity() {

    /**
     * ViewModelProvider keeps one instance per activity across configuration changes, so the
     * restored profiles survive rotation.
     */
    private val viewModel: MatchProfileViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory {
            AboutProfileViewModelLocator.getMatchProfileViewModel()
        }).get(MatchProfileViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_profile)
        viewModel.maleProfile.observe(this, Observer { showReports() })
        viewModel.femaleProfile.observe(this, Observer { showReports() })
        viewModel.fetchPreviousProfiles()
    }

    /** Builds the pages once both profiles are restored. */
    private fun showReports() {
        val male = viewModel.maleProfile.value ?: return
        val female = viewModel.femaleProfile.value ?: return
        val pager = findViewById<ViewPager2>(R.id.match_pager)!!
        // Guards against a second build: both observers fire, and a later emission of either
        // profile must not add a second set of tabs.
        if (pager.adapter != null) return
        val titles = TITLES.map { getString(it) }
        pager.adapter = ReportPagerAdapter(this).apply {
            setFragmentNames(titles)
            setProfiles(male, female)
        }
        val tabs = findViewById<LinearLayout>(R.id.match_tabs)!!
        titles.forEachIndexed { i, title ->
            tabs.addView(TextView(this, null, 0, R.style.MatchTab).apply {
                text = title
                setOnClickListener { pager.currentItem = i }
            })
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // For example, on page 2, tab 2 gets alpha 1 and every other tab 0.6.
                for (i in 0 until tabs.childCount) tabs.getChildAt(i).alpha = if (i == position) 1f else 0.6f
            }
        })
    }

    companion object {
        private val TITLES = intArrayOf(
            R.string.match_birth_details, R.string.match_ashtakoot_points, R.string.match_obstructions,
            R.string.match_astro_details, R.string.match_manglik_report, R.string.match_making_report,
            R.string.match_simple_report, R.string.match_making_detailed_report, R.string.match_dashakoot_points,
            R.string.partner_report, R.string.custom_match_profiles, R.string.papasamyam_details,
            R.string.match_percentage
        )
    }
}
