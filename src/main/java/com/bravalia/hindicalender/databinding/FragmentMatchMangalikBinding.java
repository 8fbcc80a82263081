/*
 * Binding for the mangalik match screen. It takes the mangalik details and both partner profiles
 * through three setters and shows them only from executePendingBindings, once all three are
 * present. There is no getter for the profiles, only for nothing here, so callers keep their own
 * references.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravalia.hindicalender.kundali.data.network.models.response.MatchMangalikDetails;
import com.bravalia.hindicalender.kundali.data.local.models.Profile;
import com.bravalia.oriyacalender.R;

public class FragmentMatchMangalikBinding extends MatchReportBinding {
    private MatchMangalikDetails mMangalikDetails;
    private Profile mMale;
    private Profile mFemale;

    private FragmentMatchMangalikBinding(View root) {
        super(root);
    }

    public static FragmentMatchMangalikBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_match_mangalik, parent, attachToParent));
    }

    public static FragmentMatchMangalikBinding bind(View view) {
        return new FragmentMatchMangalikBinding(view);
    }

    public void setMangalikDetails(MatchMangalikDetails mangalikDetails) {
        mMangalikDetails = mangalikDetails;
    }

    public void setMale(Profile male) {
        mMale = male;
    }

    public void setFemale(Profile female) {
        mFemale = female;
    }

    @Override
    public void executePendingBindings() {
        // Any missing piece makes the call a no-op, so the setters must all run before executing.
        if (mMangalikDetails == null) return;
        if (mMale == null || mFemale == null) return;
        // Each partner's name is paired with that partner's percentage, male first. The conclusion
        // comes last, making five values for match_manglik_text.
        show(R.string.match_manglik_text, mMale.getName(), mMangalikDetails.getMalePercentage(),
                mFemale.getName(), mMangalikDetails.getFemalePercentage(), mMangalikDetails.getConclusion());
    }
}
