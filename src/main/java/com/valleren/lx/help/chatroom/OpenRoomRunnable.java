/*
 * Opens the conversation screen for a room. It dismisses the loading dialog, marks the list
 * activity for refresh, and starts ChatRoomIMConverDetailsAct with the room, the guide flag and a
 * group id.
 */
package com.valleren.lx.help.chatroom;

import android.content.Intent;

import com.valleren.im.ImMessageHelper;
import com.valleren.util.CommonHelper;

/**
 * Open the room.
 */
class OpenRoomRunnable implements Runnable {
    final ChatRoomMainListAct activity;
    final ChatRoom room;
    final boolean showGuide;

    OpenRoomRunnable(ChatRoomMainListAct activity, ChatRoom room, boolean showGuide) {
        this.activity = activity;
        this.room = room;
        this.showGuide = showGuide;
    }

    @Override
    public void run() {
        CommonHelper.dismissDialog(activity.loadingDialog);
        activity.needsRefresh = true;
        Intent intent = new Intent(activity, ChatRoomIMConverDetailsAct.class);
        intent.putExtra("chatRoom", room);
        intent.putExtra("isShowGuide", showGuide);
        // The group id is offsetNegativeId applied to the room id, not the room id itself.
        intent.putExtra("imGroupId", ImMessageHelper.offsetNegativeId(room.getRoomId()));
        activity.startActivity(intent);
    }
}
