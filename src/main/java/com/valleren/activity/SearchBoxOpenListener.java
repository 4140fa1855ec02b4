/*
 * Shows the location search field, switches the search to mode 12 and forces the keyboard open. It
 * does the same as the search icon's listener, without the hint or focus steps.
 */
package com.valleren.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchBoxOpenListener implements View.OnClickListener {
    final SearchLocationAct activity;

    SearchBoxOpenListener(SearchLocationAct searchLocationAct) {
        this.activity = searchLocationAct;
    }

    @Override
    public void onClick(View view) {
        activity.searchEdit.setVisibility(View.VISIBLE);
        // The mode is stored on the activity before searching, so later code sees 12.
        activity.searchMode = 12;
        activity.searchByMode(activity.searchMode);
        activity.inputMethodManager.showSoftInput(activity.searchEdit, InputMethodManager.SHOW_FORCED);
    }
}
