package com.valleren.feed;

import android.view.View;

/**
 * Delegates every click to toggleVoicePlayback on the creating view.
 */
class RefreshClickListener implements View.OnClickListener {

    final CreatNewView creatView;

    RefreshClickListener(CreatNewView view) {
        creatView = view;
    }

    public void onClick(View v) {
        creatView.toggleVoicePlayback();
    }
}
