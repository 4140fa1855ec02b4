/*
 * A click opens the post screen's sliding layer; the isOpened check makes clicks while it is
 * already open do nothing, pairing with the text toggle that closes it.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

/**
 * Shows the sliding layer if it is hidden, with animation.
 */
class TrendPostVoiceToggleListener implements View.OnClickListener {

    final TrendPostFragment fragment;

    TrendPostVoiceToggleListener(TrendPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.slidingLayer.isOpened()) {
            fragment.slidingLayer.openLayer(true);
        }
    }
}
