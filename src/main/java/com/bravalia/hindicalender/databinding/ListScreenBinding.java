/*
 * Shows a list screen's loader and empty text from the loading and empty LiveData of the view
 * model that a subclass returns. Once a lifecycle owner is known, executePendingBindings
 * subscribes to both streams once per view model, and each change re-runs it to update visibility.
 * setLifecycleOwner re-runs it, so an owner set after the view model still subscribes.
 */
package com.bravalia.hindicalender.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bravalia.hindicalender.events.BaseViewModel;
import com.bravalia.oriyacalender.R;

/**
 * What the list screens' bindings share: the toolbar, and the loader shown while viewModel.loading and the
 * empty text shown while viewModel.empty.
 */
public abstract class ListScreenBinding extends ViewDataBinding {
    public final LayoutToolbarBinding layoutToolbar;
    public final ProgressBar loader;
    public final TextView tvEmpty;
    private BaseViewModel observed;

    ListScreenBinding(View root) {
        super(root);
        layoutToolbar = LayoutToolbarBinding.bind(root.findViewById(R.id.layout_toolbar));
        loader = root.findViewById(R.id.loader);
        tvEmpty = root.findViewById(R.id.tv_empty);
    }

    /** The layout's viewModel variable. */
    abstract BaseViewModel boundViewModel();

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        executePendingBindings();
    }

    @Override
    public void executePendingBindings() {
        BaseViewModel viewModel = boundViewModel();
        LifecycleOwner owner = getLifecycleOwner();
        if (viewModel == null) return;
        if (owner != null && observed != viewModel) {
            // observed is set before observing because observe may deliver the current value at
            // once. The re-entered call must then see this view model as already subscribed, or it
            // would register the observers again.
            observed = viewModel;
            viewModel.getLoading().observe(owner, v -> executePendingBindings());
            viewModel.getEmpty().observe(owner, v -> executePendingBindings());
        }
        // Boolean.TRUE.equals treats an unset value as false, so each view shows only while its
        // value is true. The loader starts visible because BaseViewModel starts loading at true.
        loader.setVisibility(Boolean.TRUE.equals(viewModel.getLoading().getValue()) ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(Boolean.TRUE.equals(viewModel.getEmpty().getValue()) ? View.VISIBLE : View.GONE);
    }
}
