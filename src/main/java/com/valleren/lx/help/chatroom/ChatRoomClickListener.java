package com.valleren.lx.help.chatroom;

import android.view.View;

/**
 * Any click forwards the messages the activity is holding.
 */
class ChatRoomClickListener implements View.OnClickListener {
    final ChatRoomIMConverDetailsAct activity;

    ChatRoomClickListener(ChatRoomIMConverDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.forwardPendingMessages();
    }
}
