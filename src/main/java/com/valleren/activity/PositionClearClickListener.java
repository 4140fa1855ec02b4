/*
 * Resets the position search: it clears the box, hides its clear button and the keyboard, forgets
 * the keyword and reloads nearby places.
 */
package com.valleren.activity;

import android.view.View;

import com.valleren.util.StorageUtil;

class PositionClearClickListener implements View.OnClickListener {
    final SelectPosition activity;

    PositionClearClickListener(SelectPosition selectPosition) {
        this.activity = selectPosition;
    }

    @Override
    public void onClick(View v) {
        activity.clearSearchButton.setVisibility(View.INVISIBLE);
        activity.searchEdit.setText("");
        StorageUtil.hideKeyboard(activity.getApplicationContext(), activity.searchEdit);
        activity.searchKeyword = "";
        // The list refills from reverse geocoding rather than a keyword search.
        activity.reverseGeocodeLocation();
    }
}
