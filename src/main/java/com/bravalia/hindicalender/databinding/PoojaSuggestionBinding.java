/*
 * Shows one suggestion row with its title and summary. setSuggestion only stores the value, and
 * executePendingBindings copies it into the two text views.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bravalia.hindicalender.kundali.data.network.models.response.Suggestion;
import com.bravalia.oriyacalender.R;

/** Binding of pooja_suggestion.xml. */
public class PoojaSuggestionBinding extends ViewDataBinding {
    public final TextView suggestionTitle;
    public final TextView suggestionSummary;
    private Suggestion suggestion;

    private PoojaSuggestionBinding(View root) {
        super(root);
        suggestionTitle = root.findViewById(R.id.suggestion_title);
        suggestionSummary = root.findViewById(R.id.suggestion_summary);
    }

    public static PoojaSuggestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pooja_suggestion, parent, false);
        // Inflating without attaching gives the row the parent's layout params, and adding it
        // afterwards keeps root as the row itself.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static PoojaSuggestionBinding bind(View view) {
        return new PoojaSuggestionBinding(view);
    }

    public void setSuggestion(Suggestion suggestion) {
        this.suggestion = suggestion;
    }

    @Override
    public void executePendingBindings() {
        // A missing suggestion clears both texts, so a reused row shows nothing from its previous
        // suggestion.
        suggestionTitle.setText(suggestion == null ? null : suggestion.getTitle());
        suggestionSummary.setText(suggestion == null ? null : suggestion.getSummary());
    }
}
