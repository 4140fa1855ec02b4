/*
 * Clears the area search box when its delete button is tapped, then hides that button and the soft
 * keyboard.
 */
package com.valleren.activity;

import android.view.View;

import com.valleren.util.StorageUtil;

class AreaClearClickListener implements View.OnClickListener {
    final SelectArea2Activity activity;

    AreaClearClickListener(SelectArea2Activity selectArea2Activity) {
        this.activity = selectArea2Activity;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        activity.deleteSearchButton.setVisibility(View.INVISIBLE);
        activity.searchEdit.setText("");
        StorageUtil.hideKeyboard(activity.getApplicationContext(), activity.searchEdit);
    }
}
