/*
 * Turns a room option choice into leaving. Position 0 calls quitRoom. Every other position first
 * resets the shared ChatRoomSession and then calls exitRoom, so only those choices clear the
 * session.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.thirdpartylibs.download.ChatRoomSession;
import com.valleren.view.ItemSelectListener;

/** Handles the chatroom option menu item selection. */
class ChatRoomOptionCallback implements ItemSelectListener {
    final ChatRoomIMConverDetailsAct activity;

    ChatRoomOptionCallback(ChatRoomIMConverDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            activity.quitRoom();
        } else {
            ChatRoomSession.getInstance().reset();
            activity.exitRoom();
        }
    }
}
