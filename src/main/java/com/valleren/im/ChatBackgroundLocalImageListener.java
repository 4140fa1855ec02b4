/*
 * Passes the IMChatBackground object itself to MediaPicker, whereas the camera listener passes its
 * activity field.
 */
package com.valleren.im;

import android.view.View;

import com.valleren.feed.MediaPicker;

/**
 * Picks one file; the meaning of the other arguments is set by MediaPicker.
 */
class ChatBackgroundLocalImageListener implements View.OnClickListener {
    final IMChatBackground activity;

    ChatBackgroundLocalImageListener(IMChatBackground activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MediaPicker.pickFiles(activity, 1, 0, true);
    }
}
