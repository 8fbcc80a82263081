package com.bravalia.hindicalender;

import com.bravalia.oriyacalender.R;

public final class ViewIds {
    public static final int searchResult = R.id.search_result;
    public static final int searchText = R.id.search_text;
    public static final int toolbarTitle = R.id.toolbar_title;
    public static final int backButton = R.id.back_button;

    private ViewIds() {
    }
}
