package com.valleren.lx.help.chatroom;

import android.view.View;

/**
 * Reapplies the chat background when clicked.
 */
class ApplyBackgroundClickListener implements View.OnClickListener {

    /**
     * Activity whose background this click restores.
     */
    final ChatRoomIMConverDetailsAct_Single activity;

    ApplyBackgroundClickListener(ChatRoomIMConverDetailsAct_Single activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only reapplies the chat background; nothing is closed here.
        activity.fadeOutWelcomePage();
    }
}
