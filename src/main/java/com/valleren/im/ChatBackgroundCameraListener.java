/*
 * Sets cancelled before the camera starts; the static openCamera is given IMChatBackground's
 * activity field, not the IMChatBackground object itself.
 */
package com.valleren.im;

import android.view.View;

/**
 * Marks the screen cancelled, then opens the camera for a background photo.
 */
class ChatBackgroundCameraListener implements View.OnClickListener {
    final IMChatBackground activity;

    ChatBackgroundCameraListener(IMChatBackground activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelled = true;
        IMChatBackground.openCamera(activity.activity);
    }
}
