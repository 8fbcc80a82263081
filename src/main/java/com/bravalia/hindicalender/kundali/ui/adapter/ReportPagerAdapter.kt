/*
 * Builds ViewPager2 pages for report screens, one page per entry in a list of display titles.
 * setFragmentNames fills the title list and setProfiles stores the main and partner profiles; both
 * must be called before the pager asks for pages, because createFragment reads them on demand.
 * Each title is matched against localized string resources to pick a fragment: the first ten
 * reports take no arguments, while the match reports need both profiles.
 */
package com.bravalia.hindicalender.kundali.ui.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bravalia.hindicalender.kundali.data.local.models.Profile
import com.bravalia.hindicalender.kundali.ui.aboutprofile.fragments.AscendantReportFragment
import com.bravalia.hindicalender.kundali.ui.aboutprofile.fragments.NumeroTableFragment
import com.bravalia.hindicalender.kundali.ui.horosocopedosha.fragments.KalaSarpaDoshaFragment
import com.bravalia.hindicalender.kundali.ui.horosocopedosha.fragments.MangalikaFragment
import com.bravalia.hindicalender.kundali.ui.horosocopedosha.fragments.PitraDoshaFragment
import com.bravalia.hindicalender.kundali.ui.horosocopedosha.fragments.SadhesatiCurrentStatusFragment
import com.bravalia.hindicalender.kundali.ui.horosocopedosha.fragments.SadhesatiLifeDetails
import com.bravalia.hindicalender.kundali.ui.matchprofile.fragments.AshtakootFragment
import com.bravalia.hindicalender.kundali.ui.matchprofile.fragments.BirthDetailsFragment
import com.bravalia.hindicalender.kundali.ui.matchprofile.fragments.CustomMatchFragment
import com.bravalia.hindicalender.kundali.ui.matchprofile.fragments.MangalikDetailsFragment
import com.bravalia.hindicalender.kundali.ui.matchprofile.fragments.MatchAstroFragment
import com.bravalia.hindicalender.kundali.ui.matchprofile.fragments.MatchDashKootFragment
import com.bravalia.hindicalender.kundali.ui.matchprofile.fragments.MatchDetailsFragment
import com.bravalia.hindicalender.kundali.ui.matchprofile.fragments.MatchMakingFragment
import com.bravalia.hindicalender.kundali.ui.matchprofile.fragments.MatchPercentageFragment
import com.bravalia.hindicalender.kundali.ui.matchprofile.fragments.ObstructionsFragment
import com.bravalia.hindicalender.kundali.ui.matchprofile.fragments.PapaSamyamFragment
import com.bravalia.hindicalender.kundali.ui.matchprofile.fragments.PartnerReportFragment
import com.bravalia.hindicalender.kundali.ui.matchprofile.fragments.SimpleReportFragment
import com.bravalia.hindicalender.kundali.ui.suggestion.fragments.BasicGemSuggestionFragment
import com.bravalia.hindicalender.kundali.ui.suggestion.fragments.PoojaSuggestionFragment
import com.bravalia.hindicalender.kundali.ui.suggestion.fragments.RudrakshaSuggestionFragment
import com.bravalia.hindicalender.kundali.ui.suggestion.fragments.SadhesatiSuggestionFragment
import com.bravalia.oriyacalender.R

/**
 * fragmentActivity hosts the pages and is also used to resolve the title strings on every
 * createFragment call.
 */
class ReportPagerAdapter(private val fragmentActivity: AppCompatActivity): FragmentStateAdapter(fragmentActivity) {

    /**
     * Titles in page order, so index i is page i. Entries must equal the resolved resource strings
     * exactly, since matching is by string equality.
     */
    private val fragmentNames = arrayListOf<String>()

    /**
     * Both stay null until setProfiles is called; only the match-report branches read them.
     */
    private var profile: Profile? = null
    private var partnerProfile: Profile? = null

    /**
     * Walks the if-else chain comparing name with each resolved resource string in turn and
     * returns on the first match. For example, if page 2's title equals
     * getString(R.string.numero_table), the chain fails nine earlier checks and returns a new
     * NumeroTableFragment. A position at or above fragmentNames.size throws
     * IndexOutOfBoundsException from the list lookup.
     */
    override fun createFragment(position: Int): Fragment {
        val name = fragmentNames[position]


        // KalaSarpaDoshaFragment is built with its constructor; the other single-profile reports
        // below go through newInstance.
        if (name == fragmentActivity.resources.getString(R.string.kalasarpa)) {
            return KalaSarpaDoshaFragment()
        }
        else if (name == fragmentActivity.resources.getString(R.string.sadhesati_current_status)) {
            return SadhesatiCurrentStatusFragment.newInstance()
        }
        else if (name == fragmentActivity.resources.getString(R.string.sadhesati_life_details)) {
            return SadhesatiLifeDetails.newInstance()
        }
        else if (name == fragmentActivity.resources.getString(R.string.pitra_dosha_report)) {
            return PitraDoshaFragment.newInstance()
        }
        else if (name == fragmentActivity.resources.getString(R.string.puja_suggestion)) {
            return PoojaSuggestionFragment.newInstance()
        }
        else if (name == fragmentActivity.resources.getString(R.string.basic_gem_suggestion)) {
            return BasicGemSuggestionFragment.newInstance()
        }
        else if (name == fragmentActivity.resources.getString(R.string.rudraksha_suggestion)) {
            return RudrakshaSuggestionFragment.newInstance()
        }
        else if (name == fragmentActivity.resources.getString(R.string.sadhesati_remedies)) {
            return SadhesatiSuggestionFragment.newInstance()
        }
        else if (name == fragmentActivity.resources.getString(R.string.general_ascendant_report)) {
            return AscendantReportFragment.newInstance()
        }
        else if (name == fragmentActivity.resources.getString(R.string.numero_table)) {
            return NumeroTableFragment.newInstance()
        }
        else if (name == fragmentActivity.resources.getString(R.string.match_birth_details)) {
            // If either profile is null the page gets a KalaSarpaDoshaFragment instead, so the !!
            // calls below run only once both are non-null. Every following match branch repeats
            // this same pair of checks.
            profile ?: return KalaSarpaDoshaFragment()
            partnerProfile ?: return KalaSarpaDoshaFragment()
            // The pair current at creation time is passed to the fragment factory.
            return BirthDetailsFragment.newInstance(profile!!, partnerProfile!!)
        }
        else if (name == fragmentActivity.resources.getString(R.string.match_ashtakoot_points)) {
            profile ?: return KalaSarpaDoshaFragment()
            partnerProfile ?: return KalaSarpaDoshaFragment()
            return AshtakootFragment.newInstance(profile!!, partnerProfile!!)
        }
        else if (name == fragmentActivity.resources.getString(R.string.match_obstructions)) {
            profile ?: return KalaSarpaDoshaFragment()
            partnerProfile ?: return KalaSarpaDoshaFragment()
            return ObstructionsFragment.newInstance(profile!!, partnerProfile!!)
        }
        else if (name == fragmentActivity.resources.getString(R.string.match_astro_details)) {
            profile ?: return KalaSarpaDoshaFragment()
            partnerProfile ?: return KalaSarpaDoshaFragment()
            return MatchAstroFragment.newInstance(profile!!, partnerProfile!!)
        }
        else if (name == fragmentActivity.resources.getString(R.string.match_manglik_report)) {
            profile ?: return KalaSarpaDoshaFragment()
            partnerProfile ?: return KalaSarpaDoshaFragment()
            return MangalikDetailsFragment.newInstance(profile!!, partnerProfile!!)
        }
        else if (name == fragmentActivity.resources.getString(R.string.match_making_report)) {
            profile ?: return KalaSarpaDoshaFragment()
            partnerProfile ?: return KalaSarpaDoshaFragment()
            return MatchMakingFragment.newInstance(profile!!, partnerProfile!!)
        }
        else if (name == fragmentActivity.resources.getString(R.string.match_simple_report)) {
            profile ?: return KalaSarpaDoshaFragment()
            partnerProfile ?: return KalaSarpaDoshaFragment()
            return SimpleReportFragment.newInstance(profile!!, partnerProfile!!)
        }
        else if (name == fragmentActivity.resources.getString(R.string.match_making_detailed_report)) {
            profile ?: return KalaSarpaDoshaFragment()
            partnerProfile ?: return KalaSarpaDoshaFragment()
            return MatchDetailsFragment.newInstance(profile!!, partnerProfile!!)
        }
        else if (name == fragmentActivity.resources.getString(R.string.match_dashakoot_points)) {
            profile ?: return KalaSarpaDoshaFragment()
            partnerProfile ?: return KalaSarpaDoshaFragment()
            return MatchDashKootFragment.newInstance(profile!!, partnerProfile!!)
        }
        else if (name == fragmentActivity.resources.getString(R.string.partner_report)) {
            profile ?: return KalaSarpaDoshaFragment()
            partnerProfile ?: return KalaSarpaDoshaFragment()
            return PartnerReportFragment.newInstance(profile!!, partnerProfile!!)
        }
        else if (name == fragmentActivity.resources.getString(R.string.custom_match_profiles)) {
            profile ?: return KalaSarpaDoshaFragment()
            partnerProfile ?: return KalaSarpaDoshaFragment()
            return CustomMatchFragment.newInstance(profile!!, partnerProfile!!)
        }
        else if (name == fragmentActivity.resources.getString(R.string.papasamyam_details)) {
            profile ?: return KalaSarpaDoshaFragment()
            partnerProfile ?: return KalaSarpaDoshaFragment()
            return PapaSamyamFragment.newInstance(profile!!, partnerProfile!!)
        }
        else if (name == fragmentActivity.resources.getString(R.string.match_percentage)) {
            profile ?: return KalaSarpaDoshaFragment()
            partnerProfile ?: return KalaSarpaDoshaFragment()
            return MatchPercentageFragment.newInstance(profile!!, partnerProfile!!)
        }
        else {
            // Any title not matched above, such as one resolved under a different locale, yields a
            // MangalikaFragment.
            return MangalikaFragment()
        }

    }

    /**
     * Page count follows the title list, so no pages exist until setFragmentNames has added
     * entries.
     */
    override fun getItemCount() = fragmentNames.size

    /**
     * Appends rather than replaces: two calls with three titles each give six pages. It does not
     * notify the adapter.
     */
    fun setFragmentNames(fragmentName: List<String>) {
        fragmentNames.addAll(fragmentName)
    }

    /**
     * Either value may be null; a null makes every match-report page fall back as described in
     * createFragment.
     */
    fun setProfiles(profile: Profile?, partnerProfile: Profile?) {
        this.profile = profile
        this.partnerProfile = partnerProfile
    }

}
