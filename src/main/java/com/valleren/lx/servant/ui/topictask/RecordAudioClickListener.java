/*
 * On click, closes the fragment's sliding layer, but only if it is open and no topicTask is set.
 * StopAudioClickListener does the reverse.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

class RecordAudioClickListener implements View.OnClickListener {

    final TopicTaskPostFragment fragment;

    RecordAudioClickListener(TopicTaskPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.topicTask == null && fragment.slidingLayer.isOpened()) {
            fragment.slidingLayer.closeLayer(true);
        }
    }
}
