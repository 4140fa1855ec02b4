/*
 * Shows a not-supported toast through the adapter's activity for each touch event delivered to a
 * chat view. It returns false, so the event is left unconsumed for the view's own handling.
 */
package com.valleren.im;

import android.view.MotionEvent;
import android.view.View;

import com.valleren.util.LogUtil;

class ChatUnsupportedTouchListener implements View.OnTouchListener {
    final IMCursorAdapter adapter;

    ChatUnsupportedTouchListener(IMCursorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtil.showToast(this.adapter.activity, "暂不支持");
        return false;
    }
}
