package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.viewmodels.holiday.HolidayViewModel;
import com.bravalia.oriyacalender.R;

/** Binding of fragment_holidays.xml: the loader shows while viewModel.loading, the empty text while viewModel.empty. */
public class FragmentHolidaysBinding extends ViewDataBinding {
    public final LayoutToolbarBinding layoutToolbar;
    public final RecyclerView rvHoliday;
    public final ProgressBar loader;
    public final TextView tvEmpty;
    private HolidayViewModel viewModel;
    private HolidayViewModel observed;

    private FragmentHolidaysBinding(View root) {
        super(root);
        layoutToolbar = LayoutToolbarBinding.bind(root.findViewById(R.id.layout_toolbar));
        rvHoliday = root.findViewById(R.id.rv_holiday);
        loader = root.findViewById(R.id.loader);
        tvEmpty = root.findViewById(R.id.tv_empty);
    }

    public static FragmentHolidaysBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_holidays, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentHolidaysBinding bind(View view) {
        return new FragmentHolidaysBinding(view);
    }

    public void setViewModel(HolidayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public HolidayViewModel getViewModel() {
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
