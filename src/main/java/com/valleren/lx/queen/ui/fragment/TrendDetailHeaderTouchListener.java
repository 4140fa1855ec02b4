/*
 * Touching the trend detail header closes the comment bar's soft keyboard and face panel by
 * passing 0 to both toggles, and leaves the touch to later handlers.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the trend header resets input and face modes to 0; returning false keeps list scrolling
 * working.
 */
class TrendDetailHeaderTouchListener implements View.OnTouchListener {

    final TrendDetailFragment fragment;

    TrendDetailHeaderTouchListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.commentBar.toggleSoftKeyboard(0);
        fragment.commentBar.toggleFacePanel(0);
        return false;
    }

}
