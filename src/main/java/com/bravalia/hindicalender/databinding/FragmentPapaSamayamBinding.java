/*
 * Binding for a screen with a loader and two included layouts, one per partner, each wrapped in
 * its own LayoutPapaSamyamBinding. Callers give data to the two child bindings directly, and
 * executing this binding runs both of them.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import com.bravalia.oriyacalender.R;

public class FragmentPapaSamayamBinding extends ViewDataBinding {
    public final ProgressBar loader;
    public final LayoutPapaSamyamBinding malePapaysam;
    public final LayoutPapaSamyamBinding femalePapsyam;

    private FragmentPapaSamayamBinding(View root) {
        super(root);
        loader = root.findViewById(R.id.loader);
        // Each child binds to the included layout's root, found by the include id, so the child's
        // lookups run inside that subtree only.
        malePapaysam = LayoutPapaSamyamBinding.bind(root.findViewById(R.id.male_papaysam));
        femalePapsyam = LayoutPapaSamyamBinding.bind(root.findViewById(R.id.female_papsyam));
    }

    public static FragmentPapaSamayamBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.fragment_papa_samayam, parent, attachToParent));
    }

    public static FragmentPapaSamayamBinding bind(View view) {
        return new FragmentPapaSamayamBinding(view);
    }

    @Override
    public void executePendingBindings() {
        // The male child executes first, then the female. Neither depends on the other.
        malePapaysam.executePendingBindings();
        femalePapsyam.executePendingBindings();
    }
}
