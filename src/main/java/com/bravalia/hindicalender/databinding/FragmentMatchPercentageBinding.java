/*
 * Binding for the match percentage screen. It stores a MatchPercentage and, in
 * executePendingBindings, passes its percentage and report text with match_percentage_text to the
 * inherited show.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravalia.hindicalender.kundali.data.network.models.response.MatchPercentage;
import com.bravalia.oriyacalender.R;

public class FragmentMatchPercentageBinding extends MatchReportBinding {
    private MatchPercentage mMatchPercentage;

    private FragmentMatchPercentageBinding(View root) {
        super(root);
    }

    public static FragmentMatchPercentageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_match_percentage, parent, attachToParent));
    }

    public static FragmentMatchPercentageBinding bind(View view) {
        return new FragmentMatchPercentageBinding(view);
    }

    public void setMatchPercentage(MatchPercentage matchPercentage) {
        mMatchPercentage = matchPercentage;
    }

    @Override
    public void executePendingBindings() {
        // The call does nothing until setMatchPercentage has supplied a value.
        if (mMatchPercentage == null) return;
        show(R.string.match_percentage_text, mMatchPercentage.getPercentage(), mMatchPercentage.getReport());
    }
}
