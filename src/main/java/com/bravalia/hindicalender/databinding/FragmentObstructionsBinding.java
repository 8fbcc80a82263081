/*
 * Binding for the obstructions match screen. It stores a MatchObstraction and, in
 * executePendingBindings, chooses between two fixed string resources depending on whether an
 * obstruction is present.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravalia.hindicalender.kundali.data.network.models.response.MatchObstraction;
import com.bravalia.oriyacalender.R;

public class FragmentObstructionsBinding extends MatchReportBinding {
    private MatchObstraction mObstructions;

    private FragmentObstructionsBinding(View root) {
        super(root);
    }

    public static FragmentObstructionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_obstructions, parent, attachToParent));
    }

    public static FragmentObstructionsBinding bind(View view) {
        return new FragmentObstructionsBinding(view);
    }

    public void setObstructions(MatchObstraction obstructions) {
        mObstructions = obstructions;
    }

    public MatchObstraction getObstructions() {
        return mObstructions;
    }

    @Override
    public void executePendingBindings() {
        // With nothing set, the call leaves the text as it was.
        if (mObstructions == null) return;
        // Only the isPresent flag matters here. True selects match_obstruction_present, and false
        // selects match_obstruction_absent.
        text.setText(mObstructions.isPresent() ? R.string.match_obstruction_present : R.string.match_obstruction_absent);
    }
}
