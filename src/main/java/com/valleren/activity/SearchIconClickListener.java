/*
 * Does the same as SearchBoxOpenListener: it reveals the search field, runs searchByMode with mode
 * 12 and forces the soft keyboard up.
 */
package com.valleren.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchIconClickListener implements View.OnClickListener {
    final SearchLocationAct activity;

    SearchIconClickListener(SearchLocationAct searchLocationAct) {
        this.activity = searchLocationAct;
    }

    @Override
    public void onClick(View view) {
        activity.searchEdit.setVisibility(View.VISIBLE);
        activity.searchMode = 12;
        // The mode is kept on the activity, so code that runs later reads 12 too.
        activity.searchByMode(activity.searchMode);
        activity.inputMethodManager.showSoftInput(activity.searchEdit, InputMethodManager.SHOW_FORCED);
    }
}
