/*
 * Four report pages, each a ReportPageFragment built with one fixed key string. The subclasses add
 * only a newInstance factory, so all loading and display happen in ReportPageFragment.
 */
package com.bravalia.hindicalender.kundali.ui.suggestion.fragments

import com.bravalia.hindicalender.kundali.ui.aboutprofile.fragments.ReportPageFragment

class BasicGemSuggestionFragment : ReportPageFragment("basic_gem_suggestion") {
    companion object {
        fun newInstance() = BasicGemSuggestionFragment()
    }
}

class PoojaSuggestionFragment : ReportPageFragment("puja_suggestion") {
    companion object {
        fun newInstance() = PoojaSuggestionFragment()
    }
}

class RudrakshaSuggestionFragment : ReportPageFragment("rudraksha_suggestion") {
    companion object {
        fun newInstance() = RudrakshaSuggestionFragment()
    }
}

class SadhesatiSuggestionFragment : ReportPageFragment("sadhesati_remedies") {
    companion object {
        fun newInstance() = SadhesatiSuggestionFragment()
    }
}
