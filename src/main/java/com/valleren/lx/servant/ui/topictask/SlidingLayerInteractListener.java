/*
 * Keeps the post fragment's text input in step with a sliding layer. The input is hidden as soon
 * as the layer starts closing and shown as soon as it starts opening. The closed and opened
 * callbacks set the same visibility again, so either callback alone leaves the right state.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

import com.valleren.lx.servant.common.view.OnInteractListener;

class SlidingLayerInteractListener implements OnInteractListener {

    final TopicTaskPostFragment fragment;

    SlidingLayerInteractListener(TopicTaskPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayerClosed() {
        fragment.textInput.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLayerClosing() {
        fragment.textInput.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLayerOpening() {
        fragment.textInput.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLayerOpened() {
        // Expanding the panel also resets the voice recorder so a stale recording is not kept.
        fragment.textInput.setVisibility(View.VISIBLE);
        fragment.voiceRecord.reset();
    }
}
