/*
 * Fills the report text of fragment_partner_report with a PartnerDetails report. inflate hands the
 * inflater's result to bind, which wraps it so MatchReportBinding can look up the loader and the
 * text. setPartnerDetails only stores the value; the text changes when executePendingBindings
 * runs, and with no details stored it keeps its previous content.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravalia.hindicalender.kundali.data.network.models.response.PartnerDetails;
import com.bravalia.oriyacalender.R;

public class FragmentPartnerReportBinding extends MatchReportBinding {
    private PartnerDetails mPartnerDetails;

    private FragmentPartnerReportBinding(View root) {
        super(root);
    }

    public static FragmentPartnerReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_partner_report, parent, attachToParent));
    }

    public static FragmentPartnerReportBinding bind(View view) {
        return new FragmentPartnerReportBinding(view);
    }

    public void setPartnerDetails(PartnerDetails partnerDetails) {
        mPartnerDetails = partnerDetails;
    }

    @Override
    public void executePendingBindings() {
        if (mPartnerDetails == null) return;
        text.setText(mPartnerDetails.getReport());
    }
}
