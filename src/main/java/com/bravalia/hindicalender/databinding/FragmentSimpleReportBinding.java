/*
 * Fills the report text of fragment_simple_report from a MatchSimpleReport. inflate passes the
 * inflater's result to bind, and setSimpleReport only stores the value until
 * executePendingBindings runs.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravalia.hindicalender.kundali.data.network.models.response.MatchSimpleReport;
import com.bravalia.oriyacalender.R;

public class FragmentSimpleReportBinding extends MatchReportBinding {
    private MatchSimpleReport mSimpleReport;

    private FragmentSimpleReportBinding(View root) {
        super(root);
    }

    public static FragmentSimpleReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_simple_report, parent, attachToParent));
    }

    public static FragmentSimpleReportBinding bind(View view) {
        return new FragmentSimpleReportBinding(view);
    }

    public void setSimpleReport(MatchSimpleReport simpleReport) {
        mSimpleReport = simpleReport;
    }

    @Override
    public void executePendingBindings() {
        if (mSimpleReport == null) return;
        // Through MatchReportBinding.show, the points become the first format argument of
        // match_ashtakoot_text and the report the second; with no report stored, the text is left
        // as it was.
        show(R.string.match_ashtakoot_text, mSimpleReport.getPoints(), mSimpleReport.getReport());
    }
}
