/*
 * Binds one included layout_papa_samyam block to a PapaSamyam. There is no inflate: bind wraps a
 * view that the including layout already holds. The three lists are only looked up here, not
 * filled.
 */
package com.bravalia.hindicalender.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.bravalia.hindicalender.kundali.data.network.models.response.PapaSamyam;
import com.bravalia.oriyacalender.R;

/** Binding of layout_papa_samyam.xml, included twice by fragment_papa_samayam.xml. */
public class LayoutPapaSamyamBinding extends ViewDataBinding {
    public final TextView text;
    public final ListView idAscendent;
    public final ListView idMoon;
    public final ListView idVenus;
    private PapaSamyam mPapaSamyam;

    private LayoutPapaSamyamBinding(View root) {
        super(root);
        text = root.findViewById(R.id.text);
        idAscendent = root.findViewById(R.id.id_ascendent);
        idMoon = root.findViewById(R.id.id_moon);
        idVenus = root.findViewById(R.id.id_venus);
    }

    public static LayoutPapaSamyamBinding bind(View view) {
        return new LayoutPapaSamyamBinding(view);
    }

    public void setPapaSamyam(PapaSamyam papaSamyam) {
        mPapaSamyam = papaSamyam;
    }

    @Override
    public void executePendingBindings() {
        if (mPapaSamyam == null) return;
        // The name and total fill match_papa_text as its first and second arguments; with no
        // PapaSamyam stored, the text keeps its previous content.
        text.setText(text.getResources().getString(R.string.match_papa_text, mPapaSamyam.getName(), mPapaSamyam.getTotal()));
    }
}
