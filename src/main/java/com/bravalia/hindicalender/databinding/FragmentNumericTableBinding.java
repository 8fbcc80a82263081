/*
 * Binding for the numerology table screen. It finds the loader and text view once, keeps the
 * NumeroTable passed to setTable, and writes the formatted text only when executePendingBindings
 * runs.
 */
package com.bravalia.hindicalender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bravalia.hindicalender.kundali.data.network.models.response.NumeroTable;
import com.bravalia.oriyacalender.R;

/** Binding of fragment_numeric_table.xml. */
public class FragmentNumericTableBinding extends ViewDataBinding {
    public final ProgressBar loader;
    public final TextView numeroText;
    private NumeroTable table;

    private FragmentNumericTableBinding(View root) {
        super(root);
        loader = root.findViewById(R.id.loader);
        numeroText = root.findViewById(R.id.numero_text);
    }

    public static FragmentNumericTableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached gives back the layout root for bind. It is added to the parent by
        // hand when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_numeric_table, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentNumericTableBinding bind(View view) {
        return new FragmentNumericTableBinding(view);
    }

    public NumeroTable getTable() {
        return table;
    }

    public void setTable(NumeroTable table) {
        this.table = table;
    }

    @Override
    public void executePendingBindings() {
        // A null table clears the text. Otherwise numero_text is formatted with four values in
        // order: the name, the radical number, the destiny number and the name number.
        numeroText.setText(table == null ? null : numeroText.getResources().getString(R.string.numero_text,
                table.getName(), table.getRadicalNumber(), table.getDestinyNumber(), table.getNameNumber()));
    }
}
