/*
 * Holds no state; whether playback starts or stops is decided by toggleVoicePlayback on the
 * creating view.
 */
package com.valleren.feed;

import android.view.View;

/**
 * Delegates every click to toggleVoicePlayback on the creating view.
 */
class VoicePlaybackClickListener implements View.OnClickListener {

    final CreatNewView creatView;

    VoicePlaybackClickListener(CreatNewView view) {
        creatView = view;
    }

    public void onClick(View v) {
        creatView.toggleVoicePlayback();
    }
}
