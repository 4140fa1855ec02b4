package com.valleren.lx.queen.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the list resets input and face modes to 0; returning false lets the touch
 * continue to the view.
 */
class TrendDetailListTouchListener implements View.OnTouchListener {
    final TrendDetailFragment fragment;

    TrendDetailListTouchListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.commentBar.toggleSoftKeyboard(0);
        fragment.commentBar.toggleFacePanel(0);
        return false;
    }
}
