/*
 * On click, opens the fragment's sliding layer, but only if it is closed and no topicTask is set.
 * This is the reverse of RecordAudioClickListener.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

class StopAudioClickListener implements View.OnClickListener {

    final TopicTaskPostFragment fragment;

    StopAudioClickListener(TopicTaskPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.topicTask == null && !fragment.slidingLayer.isOpened()) {
            fragment.slidingLayer.openLayer(true);
        }
    }
}
