/*
 * Binding for the astro details match screen. It stores the details through setDetails and, in
 * executePendingBindings, passes each partner's sign and nakshatra with match_astro_text to the
 * inherited show.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravalia.hindicalender.kundali.data.network.models.response.MatchAstroDetails;
import com.bravalia.oriyacalender.R;

public class FragmentMatchAstroDetailsBinding extends MatchReportBinding {
    private MatchAstroDetails mDetails;

    private FragmentMatchAstroDetailsBinding(View root) {
        super(root);
    }

    public static FragmentMatchAstroDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_match_astro_details, parent, attachToParent));
    }

    public static FragmentMatchAstroDetailsBinding bind(View view) {
        return new FragmentMatchAstroDetailsBinding(view);
    }

    public void setDetails(MatchAstroDetails details) {
        mDetails = details;
    }

    public MatchAstroDetails getDetails() {
        return mDetails;
    }

    @Override
    public void executePendingBindings() {
        // With no details set, the call leaves the view unchanged.
        if (mDetails == null) return;
        // There are four values, in placeholder order: the male sign, the male nakshatra, the
        // female sign and the female nakshatra.
        show(R.string.match_astro_text, mDetails.getMaleSign(), mDetails.getMaleNakshatra(),
                mDetails.getFemaleSign(), mDetails.getFemaleNakshatra());
    }
}
