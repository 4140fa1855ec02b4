package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.valleren.lx.servant.common.view.OnInteractListener;

/**
 * The text input is visible only while the sliding layer is opening or open; once the layer has
 * opened, playback of the recorded voice stops.
 */
class TrendPostVisibilityListener implements OnInteractListener {

    final TrendPostFragment fragment;

    TrendPostVisibilityListener(TrendPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayerClosing() {
        fragment.textInput.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLayerClosed() {
        fragment.textInput.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLayerOpening() {
        fragment.textInput.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLayerOpened() {
        fragment.textInput.setVisibility(View.VISIBLE);
        // Stopping recording here keeps typing and recording from running together.
        fragment.voiceRecord.stopPlayer();
    }
}
