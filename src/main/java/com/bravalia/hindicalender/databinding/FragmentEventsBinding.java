package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.events.viewmodel.EventListViewModel;
import com.bravalia.oriyacalender.R;

/** Binding of fragment_events.xml: the loader shows while viewModel.loading, the empty text while viewModel.empty. */
public class FragmentEventsBinding extends ViewDataBinding {
    public final LayoutToolbarBinding layoutToolbar;
    public final RecyclerView rvNotes;
    public final ProgressBar loader;
    public final TextView tvEmpty;
    private EventListViewModel viewModel;
    private EventListViewModel observed;

    private FragmentEventsBinding(View root) {
        super(root);
        layoutToolbar = LayoutToolbarBinding.bind(root.findViewById(R.id.layout_toolbar));
        rvNotes = root.findViewById(R.id.rv_notes);
        loader = root.findViewById(R.id.loader);
        tvEmpty = root.findViewById(R.id.tv_empty);
    }

    public static FragmentEventsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_events, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentEventsBinding bind(View view) {
        return new FragmentEventsBinding(view);
    }

    public void setViewModel(EventListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public EventListViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        executePendingBindings();
    }

    @Override
    public void executePendingBindings() {
        LifecycleOwner owner = getLifecycleOwner();
        if (viewModel == null) return;
        if (owner != null && observed != viewModel) {
            observed = viewModel;
            viewModel.getLoading().observe(owner, v -> executePendingBindings());
            viewModel.getEmpty().observe(owner, v -> executePendingBindings());
        }
        loader.setVisibility(Boolean.TRUE.equals(viewModel.getLoading().getValue()) ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(Boolean.TRUE.equals(viewModel.getEmpty().getValue()) ? View.VISIBLE : View.GONE);
    }
}
