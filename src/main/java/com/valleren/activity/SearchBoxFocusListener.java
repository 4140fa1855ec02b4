/*
 * Opens the location search box on tap. It hides the hint, shows and focuses the edit field with
 * the cursor at the start, switches to searchMode 12 and forces the keyboard up.
 */
package com.valleren.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchBoxFocusListener implements View.OnClickListener {
    final SearchLocationAct activity;

    SearchBoxFocusListener(SearchLocationAct searchLocationAct) {
        this.activity = searchLocationAct;
    }

    @Override
    public void onClick(View view) {
        activity.searchHintView.setVisibility(View.GONE);
        activity.searchEdit.setSelection(0);
        activity.searchEdit.setVisibility(View.VISIBLE);
        activity.searchEdit.requestFocus();
        activity.searchEdit.setCursorVisible(true);
        activity.searchEdit.setSelection(0);
        activity.searchEdit.setCursorVisible(true);
        activity.searchMode = 12;
        // searchByMode runs with the new mode before the keyboard shows.
        activity.searchByMode(activity.searchMode);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as the top bar's first
        // button does.
        activity.inputMethodManager.showSoftInput(activity.searchEdit, InputMethodManager.SHOW_FORCED);
    }
}
