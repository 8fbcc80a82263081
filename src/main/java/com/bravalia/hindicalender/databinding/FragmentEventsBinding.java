/*
 * Binding for the events list screen. It finds the RecyclerView once and holds an
 * EventListViewModel, which it exposes to ListScreenBinding through boundViewModel so that the
 * shared list screen logic can reach it.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.events.BaseViewModel;
import com.bravalia.hindicalender.events.viewmodel.EventListViewModel;
import com.bravalia.oriyacalender.R;

/** Binding of fragment_events.xml. */
public class FragmentEventsBinding extends ListScreenBinding {
    public final RecyclerView rvNotes;
    private EventListViewModel viewModel;

    private FragmentEventsBinding(View root) {
        super(root);
        // The events list uses the layout view whose id is rv_notes.
        rvNotes = root.findViewById(R.id.rv_notes);
    }

    public static FragmentEventsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root itself for bind. The root is added
        // by hand afterwards when attachToParent is true.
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
    BaseViewModel boundViewModel() {
        return viewModel;
    }
}
