/*
 * Hides the soft keyboard of the area search box whenever the watched view is touched.
 */
package com.valleren.activity;

import android.view.MotionEvent;
import android.view.View;

import com.valleren.util.StorageUtil;

class AreaTouchListener implements View.OnTouchListener {
    final SelectArea2Activity activity;

    AreaTouchListener(SelectArea2Activity selectArea2Activity) {
        this.activity = selectArea2Activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        StorageUtil.hideKeyboard(activity.getApplicationContext(), activity.searchEdit);
        // Returning false leaves the event unconsumed, so the view still scrolls and clicks as
        // usual.
        return false;
    }
}
