/*
 * Click handler that passes the tap on to the activity's fadeOutWelcomePage; the clicked view
 * itself is not read.
 */
package com.valleren.lx.help.chatroom;

import android.view.View;

/**
 * Fades the welcome page out when clicked.
 */
class HideWelcomePageClickListener implements View.OnClickListener {

    /**
     * Activity whose welcome page this click hides.
     */
    final ChatRoomIMConverDetailsAct_Single activity;

    HideWelcomePageClickListener(ChatRoomIMConverDetailsAct_Single activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the welcome page goes; nothing is closed here.
        activity.fadeOutWelcomePage();
    }
}
