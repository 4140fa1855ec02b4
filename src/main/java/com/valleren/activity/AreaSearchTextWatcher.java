/*
 * Keeps the area screen in step with its search box. Each text change refilters the cities, and
 * once the edit settles the delete button and the side bar swap visibility.
 */
package com.valleren.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valleren.util.TextUtil;

class AreaSearchTextWatcher implements TextWatcher {
    final SelectArea2Activity activity;

    AreaSearchTextWatcher(SelectArea2Activity selectArea2Activity) {
        this.activity = selectArea2Activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = s.toString();
        // Non-blank text shows the delete button and removes the side bar from the layout; blank
        // or whitespace-only text reverses both.
        if (TextUtil.isNotBlank(input)) {
            activity.deleteSearchButton.setVisibility(View.VISIBLE);
            activity.sideBar.setVisibility(View.GONE);
        }
        else {
            activity.deleteSearchButton.setVisibility(View.INVISIBLE);
            activity.sideBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty; filtering runs from onTextChanged instead.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every change, including the clear to empty text, which goes through
        // filterCities too.
        activity.filterCities(s.toString());
    }
}
