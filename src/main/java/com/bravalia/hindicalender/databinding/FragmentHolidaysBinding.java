/*
 * Binding for the holidays list screen. It looks up the holiday RecyclerView once and holds a
 * HolidayViewModel. The view model is handed to the shared ListScreenBinding logic through
 * boundViewModel.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.events.BaseViewModel;
import com.bravalia.hindicalender.viewmodels.holiday.HolidayViewModel;
import com.bravalia.oriyacalender.R;

/** Binding of fragment_holidays.xml. */
public class FragmentHolidaysBinding extends ListScreenBinding {
    public final RecyclerView rvHoliday;
    private HolidayViewModel viewModel;

    private FragmentHolidaysBinding(View root) {
        super(root);
        rvHoliday = root.findViewById(R.id.rv_holiday);
    }

    public static FragmentHolidaysBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the returned view is the layout root that bind searches. It is
        // attached afterwards only when asked.
        View root = inflater.inflate(R.layout.fragment_holidays, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentHolidaysBinding bind(View view) {
        return new FragmentHolidaysBinding(view);
    }

    /**
     * The view model only becomes visible to the base class after this call.
     */
    public void setViewModel(HolidayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public HolidayViewModel getViewModel() {
        return viewModel;
    }

    @Override
    BaseViewModel boundViewModel() {
        return viewModel;
    }
}
