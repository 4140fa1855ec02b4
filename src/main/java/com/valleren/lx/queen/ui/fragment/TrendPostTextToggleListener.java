/*
 * A click closes the post screen's sliding layer; the isOpened check makes clicks on an already
 * closed layer do nothing instead of closing it again.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

/**
 * Hides the sliding layer if it is showing, with animation.
 */
class TrendPostTextToggleListener implements View.OnClickListener {

    final TrendPostFragment fragment;

    TrendPostTextToggleListener(TrendPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.slidingLayer.isOpened()) {
            fragment.slidingLayer.closeLayer(true);
        }
    }
}
