package com.valleren.im;

import android.view.View;

import com.valleren.feed.MediaPicker;

/**
 * Picks one file; the meaning of the other arguments is set by MediaPicker.
 */
class ChatBackgroundFeedListener implements View.OnClickListener {
    final IMChatBackground activity;

    ChatBackgroundFeedListener(IMChatBackground activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MediaPicker.pickFiles(activity, 1, 0, true);
    }
}
