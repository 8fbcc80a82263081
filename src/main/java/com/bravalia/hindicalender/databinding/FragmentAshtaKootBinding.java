/*
 * Binding for the ashtakoot match screen, built on MatchReportBinding. setDetails only stores the
 * details. executePendingBindings then passes total points, maximum points and conclusion, in that
 * order, with the match_points_text resource to the inherited show.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravalia.hindicalender.kundali.data.network.models.response.AshtakootDetails;
import com.bravalia.oriyacalender.R;

public class FragmentAshtaKootBinding extends MatchReportBinding {
    /**
     * Null until setDetails is called.
     */
    private AshtakootDetails mDetails;

    private FragmentAshtaKootBinding(View root) {
        super(root);
    }

    public static FragmentAshtaKootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_ashta_koot, parent, attachToParent));
    }

    public static FragmentAshtaKootBinding bind(View view) {
        return new FragmentAshtaKootBinding(view);
    }

    public void setDetails(AshtakootDetails details) {
        mDetails = details;
    }

    public AshtakootDetails getDetails() {
        return mDetails;
    }

    @Override
    public void executePendingBindings() {
        // Until details are set, the call does nothing and the screen keeps whatever it showed
        // before.
        if (mDetails == null) return;
        show(R.string.match_points_text, mDetails.getTotalPoints(), mDetails.getMaxPoints(), mDetails.getConclusion());
    }
}
