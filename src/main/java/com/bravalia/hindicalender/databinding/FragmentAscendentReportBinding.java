/*
 * View binding for the report screen. It looks up the loader and the report text view once, when
 * it is constructed, and keeps the report string in a field. The string reaches the screen only
 * when executePendingBindings copies it, so callers set the report first and then execute.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bravalia.oriyacalender.R;

/** Binding of fragment_ascendent_report.xml. */
public class FragmentAscendentReportBinding extends ViewDataBinding {
    public final ProgressBar loader;
    public final TextView reportText;
    /**
     * Held until executePendingBindings runs. A null value clears the text view.
     */
    private String report;

    private FragmentAscendentReportBinding(View root) {
        super(root);
        loader = root.findViewById(R.id.loader);
        reportText = root.findViewById(R.id.report_text);
    }

    public static FragmentAscendentReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout's own root, which bind needs for its view lookups.
        // The root is then added by hand when attachment is asked for.
        View root = inflater.inflate(R.layout.fragment_ascendent_report, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentAscendentReportBinding bind(View view) {
        return new FragmentAscendentReportBinding(view);
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    @Override
    public void executePendingBindings() {
        // Each call overwrites the text with the latest report.
        reportText.setText(report);
    }
}
