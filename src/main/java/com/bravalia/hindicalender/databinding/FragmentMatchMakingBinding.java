/*
 * Binding for the match making screen. setDetails stores the details, and executePendingBindings
 * fills match_ashtakoot_text with two values: the ashtakoot points and then the conclusion.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravalia.hindicalender.kundali.data.network.models.response.MatchMakingDetails;
import com.bravalia.oriyacalender.R;

public class FragmentMatchMakingBinding extends MatchReportBinding {
    private MatchMakingDetails mDetails;

    private FragmentMatchMakingBinding(View root) {
        super(root);
    }

    public static FragmentMatchMakingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_match_making, parent, attachToParent));
    }

    public static FragmentMatchMakingBinding bind(View view) {
        return new FragmentMatchMakingBinding(view);
    }

    public void setDetails(MatchMakingDetails details) {
        mDetails = details;
    }

    public MatchMakingDetails getDetails() {
        return mDetails;
    }

    @Override
    public void executePendingBindings() {
        // The call does nothing until setDetails has supplied details.
        if (mDetails == null) return;
        show(R.string.match_ashtakoot_text, mDetails.getAshtakootPoints(), mDetails.getConclusion());
    }
}
