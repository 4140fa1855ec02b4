package com.valleren.lx.help.chatroom;

import android.view.View;

/**
 * Any click shows the dialog that offers a ticket for the full room.
 */
class ChatRoomClickListener implements View.OnClickListener {
    final ChatRoomIMConverDetailsAct activity;

    ChatRoomClickListener(ChatRoomIMConverDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTicketDialog();
    }
}
