package com.valleren.im;

import android.view.View;

/**
 * Marks the screen cancelled before resetting the background to the default.
 */
class ChatBackgroundResetListener implements View.OnClickListener {
    final IMChatBackground activity;

    ChatBackgroundResetListener(IMChatBackground activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelled = true;
        IMChatBackground.openCamera(activity.activity);
    }
}
