/*
 * Wraps the toolbar layout, whose root view is the Toolbar itself, so bind must be given that
 * root; any other view fails the cast with a ClassCastException. inflate adds the view to the
 * parent itself, so root is the toolbar.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.bravalia.oriyacalender.R;

/** Binding of layout_toolbar.xml (its root is the toolbar). */
public class LayoutToolbarBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    private LayoutToolbarBinding(View root) {
        super(root);
        toolbar = (Toolbar) root;
    }

    public static LayoutToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LayoutToolbarBinding bind(View view) {
        return new LayoutToolbarBinding(view);
    }

    @Override
    public void executePendingBindings() {
    }
}
