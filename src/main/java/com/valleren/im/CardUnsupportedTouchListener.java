/*
 * Shows a not-supported toast through the adapter's activity for each touch event delivered to a
 * card view. It returns false, so the touch is never consumed here.
 */
package com.valleren.im;

import android.view.MotionEvent;
import android.view.View;

import com.valleren.util.LogUtil;

class CardUnsupportedTouchListener implements View.OnTouchListener {
    final IMCursorAdapter adapter;

    CardUnsupportedTouchListener(IMCursorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtil.showToast(this.adapter.activity, "暂不支持");
        return false;
    }
}
