/*
 * Concrete report pages, each fixing the report name its base class loads. That name is used as
 * the API path, so it must match a report the server serves.
 */
package com.bravalia.hindicalender.kundali.ui.horosocopedosha.fragments

import com.bravalia.hindicalender.kundali.ui.aboutprofile.fragments.ReportPageFragment

class KalaSarpaDoshaFragment : ReportPageFragment("kalsarpa_details")

class MangalikaFragment : ReportPageFragment("manglik")

class PitraDoshaFragment : ReportPageFragment("pitra_dosha_report") {
    companion object {
        fun newInstance() = PitraDoshaFragment()
    }
}

class SadhesatiCurrentStatusFragment : ReportPageFragment("sadhesati_current_status") {
    companion object {
        fun newInstance() = SadhesatiCurrentStatusFragment()
    }
}

class SadhesatiLifeDetails : ReportPageFragment("sadhesati_life_details") {
    companion object {
        fun newInstance() = SadhesatiLifeDetails()
    }
}
