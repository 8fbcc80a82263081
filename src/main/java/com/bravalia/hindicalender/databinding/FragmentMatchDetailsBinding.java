/*
 * Binding for the detailed match report screen. The stored report is rendered only in
 * executePendingBindings, which passes its ashtakoot points, dashkoot points and conclusion, in
 * that order, with match_detail_text to the inherited show.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravalia.hindicalender.kundali.data.network.models.response.MatchDetailReport;
import com.bravalia.oriyacalender.R;

public class FragmentMatchDetailsBinding extends MatchReportBinding {
    private MatchDetailReport mReport;

    private FragmentMatchDetailsBinding(View root) {
        super(root);
    }

    public static FragmentMatchDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_match_details, parent, attachToParent));
    }

    public static FragmentMatchDetailsBinding bind(View view) {
        return new FragmentMatchDetailsBinding(view);
    }

    public void setReport(MatchDetailReport report) {
        mReport = report;
    }

    public MatchDetailReport getReport() {
        return mReport;
    }

    @Override
    public void executePendingBindings() {
        // With no report set, the call returns and the view keeps its old text.
        if (mReport == null) return;
        show(R.string.match_detail_text, mReport.getAshtakootPoints(), mReport.getDashkootPoints(), mReport.getConclusion());
    }
}
