/*
 * Looks up the place search screen's app bar, search field and result list for the code that
 * drives them. It has only bind, over an already inflated view, and no variables, so
 * executePendingBindings has nothing to update.
 */
package com.bravalia.hindicalender.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.oriyacalender.R;

/** Binding of activity_place_search.xml. */
public class PlaceSearchBinding extends ViewDataBinding {
    public final LinearLayout appBar;
    public final SearchView searchText;
    public final RecyclerView searchResult;

    private PlaceSearchBinding(View root) {
        super(root);
        appBar = root.findViewById(R.id.app_bar);
        searchText = root.findViewById(R.id.search_text);
        searchResult = root.findViewById(R.id.search_result);
    }

    public static PlaceSearchBinding bind(View view) {
        return new PlaceSearchBinding(view);
    }

    @Override
    public void executePendingBindings() {
    }
}
