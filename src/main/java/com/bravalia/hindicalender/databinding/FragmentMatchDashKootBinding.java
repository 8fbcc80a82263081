/*
 * Binding for the dashkoot match screen. It stores the details through setDetails and renders them
 * in executePendingBindings. It shares match_points_text with the ashtakoot screen, so the same
 * three values go in: total points, maximum points and conclusion.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravalia.hindicalender.kundali.data.network.models.response.MatchDashKootDetails;
import com.bravalia.oriyacalender.R;

public class FragmentMatchDashKootBinding extends MatchReportBinding {
    private MatchDashKootDetails mDetails;

    private FragmentMatchDashKootBinding(View root) {
        super(root);
    }

    public static FragmentMatchDashKootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_match_dash_koot, parent, attachToParent));
    }

    public static FragmentMatchDashKootBinding bind(View view) {
        return new FragmentMatchDashKootBinding(view);
    }

    public void setDetails(MatchDashKootDetails details) {
        mDetails = details;
    }

    public MatchDashKootDetails getDetails() {
        return mDetails;
    }

    @Override
    public void executePendingBindings() {
        // The call does nothing until details have been set.
        if (mDetails == null) return;
        show(R.string.match_points_text, mDetails.getTotalPoints(), mDetails.getMaxPoints(), mDetails.getConclusion());
    }
}
