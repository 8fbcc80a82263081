/*
 * Shows one profile row: a selection mark, the name, a details line, and edit and delete buttons
 * that this binding looks up but does not wire. setProfile and setSelectable only store values,
 * and executePendingBindings writes them to the views. A profile must be stored first, because
 * executePendingBindings reads it without a null check.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bravalia.hindicalender.kundali.data.local.models.Profile;
import com.bravalia.oriyacalender.R;

/** Binding of profile_search_item.xml. */
public class ProfileSearchItemBinding extends ViewDataBinding {
    public final RadioButton selectedMark;
    public final TextView profileName;
    public final TextView profileDetails;
    public final Button editButton;
    public final Button deleteButton;
    private Profile profile;
    /**
     * Defaults to false, which hides the selection mark until setSelectable(true).
     */
    private boolean selectable;

    private ProfileSearchItemBinding(View root) {
        super(root);
        selectedMark = root.findViewById(R.id.selected_mark);
        profileName = root.findViewById(R.id.profile_name);
        profileDetails = root.findViewById(R.id.profile_details);
        editButton = root.findViewById(R.id.edit_button);
        deleteButton = root.findViewById(R.id.delete_button);
    }

    public static ProfileSearchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_search_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ProfileSearchItemBinding bind(View view) {
        return new ProfileSearchItemBinding(view);
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public void executePendingBindings() {
        selectedMark.setVisibility(selectable ? View.VISIBLE : View.GONE);
        // The mark is checked from the profile's own selected flag, even while it is hidden.
        selectedMark.setChecked(profile.isSelected());
        profileName.setText(profile.getName());
        // profile_details takes gender, birth date, birth time and place name as its first to
        // fourth arguments.
        profileDetails.setText(profileDetails.getResources().getString(R.string.profile_details,
                profile.getGender(), profile.getBirthDate(), profile.getBirthTime(), profile.getPlaceName()));
    }
}
