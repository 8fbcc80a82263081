package com.bravalia.hindicalender.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.bravalia.oriyacalender.R;

/** The views every one-text match report layout has: the loader and the report text. */
public abstract class MatchReportBinding extends ViewDataBinding {
    public final ProgressBar loader;
    public final TextView text;

    MatchReportBinding(View root) {
        super(root);
        loader = root.findViewById(R.id.loader);
        text = root.findViewById(R.id.text);
    }

    void show(int format, Object... args) {
        text.setText(text.getResources().getString(format, args));
    }
}
