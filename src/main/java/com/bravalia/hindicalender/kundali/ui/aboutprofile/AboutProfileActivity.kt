/*
 * Sets up the profile report screen: a ViewPager2 of report pages under a row of tappable titles.
 * One list of title strings feeds both the pager adapter and the tab row, so tab i always jumps to
 * page i.
 */
package com.bravalia.hindicalender.kundali.ui.aboutprofile

import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.bravalia.hindicalender.kundali.ui.KundaliBaseActivity
import com.bravalia.hindicalender.kundali.ui.adapter.ReportPagerAdapter
import com.bravalia.oriyacalender.R

/** The reports of the selected profile, a page each, under a row of titles. */
class AboutProfileActivity : KundaliBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_profile)
        // Reordering this list reorders both the adapter's names and the tabs.
        val titles = listOf(
            R.string.general_ascendant_report, R.string.numero_table, R.string.kalasarpa, R.string.manglik_dosha,
            R.string.sadhesati_current_status, R.string.sadhesati_life_details, R.string.pitra_dosha_report,
            R.string.puja_suggestion, R.string.basic_gem_suggestion, R.string.rudraksha_suggestion,
            R.string.sadhesati_remedies
        ).map { getString(it) }
        val pager = findViewById<ViewPager2>(R.id.report_pager)!!
        pager.adapter = ReportPagerAdapter(this).apply { setFragmentNames(titles) }
        val tabs = findViewById<LinearLayout>(R.id.report_tabs)!!
        titles.forEachIndexed { page, title ->
            tabs.addView(TextView(this).apply {
                text = title
                setTextColor(Color.WHITE)
                // Padding is in pixels, so the tab spacing varies with screen density.
                setPadding(24, 24, 24, 24)
                // page is captured per title, so each TextView keeps its own index.
                setOnClickListener { pager.currentItem = page }
            })
        }
    }
}
