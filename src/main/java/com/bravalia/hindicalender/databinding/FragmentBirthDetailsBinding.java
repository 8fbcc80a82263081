/*
 * Binding for the birth details match screen. It stores the birth details and the two partner
 * profiles through separate setters and combines all three only when executePendingBindings runs.
 * The setters may be called in any order, but every one must have been called before executing, or
 * nothing is shown.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravalia.hindicalender.kundali.data.network.models.response.MatchBirthDetails;
import com.bravalia.hindicalender.kundali.data.local.models.Profile;
import com.bravalia.oriyacalender.R;

public class FragmentBirthDetailsBinding extends MatchReportBinding {
    private MatchBirthDetails mDetails;
    private Profile mMaleProfile;
    private Profile mFemaleProfile;

    private FragmentBirthDetailsBinding(View root) {
        super(root);
    }

    public static FragmentBirthDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_birth_details, parent, attachToParent));
    }

    public static FragmentBirthDetailsBinding bind(View view) {
        return new FragmentBirthDetailsBinding(view);
    }

    public void setDetails(MatchBirthDetails details) {
        mDetails = details;
    }

    public MatchBirthDetails getDetails() {
        return mDetails;
    }

    public void setMaleProfile(Profile maleProfile) {
        mMaleProfile = maleProfile;
    }

    public void setFemaleProfile(Profile femaleProfile) {
        mFemaleProfile = femaleProfile;
    }

    @Override
    public void executePendingBindings() {
        if (mDetails == null) return;
        // Both profiles are needed because the names, birth data and places come from them, not
        // from the details.
        if (mMaleProfile == null || mFemaleProfile == null) return;
        // The order must follow match_birth_text's placeholders. It passes eleven values: the male
        // name, birth date, birth time, place and weekday, then the same five for the female, then
        // the age difference.
        show(R.string.match_birth_text, mMaleProfile.getName(), mMaleProfile.getBirthDate(),
                mMaleProfile.getBirthTime(), mMaleProfile.getPlaceName(), mDetails.getMaleWeekday(), mFemaleProfile.getName(),
                mFemaleProfile.getBirthDate(), mFemaleProfile.getBirthTime(), mFemaleProfile.getPlaceName(),
                mDetails.getFemaleWeekday(), mDetails.getAgeDifference());
    }
}
