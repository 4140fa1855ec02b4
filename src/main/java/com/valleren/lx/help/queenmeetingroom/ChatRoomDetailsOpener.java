/*
 * Runs on the UI thread to leave the list screen for a chat room's details. It closes the
 * activity's loading dialog, sets the activity's needsRefresh flag, and starts
 * ChatRoomIMConverDetailsAct. The intent carries the room, the guide flag, a fixed true marker for
 * queen meeting rooms, and an IM group id computed from the room id by GroupApi.offsetNegativeId.
 */
package com.valleren.lx.help.queenmeetingroom;

import android.content.Intent;

import com.valleren.im.GroupApi;
import com.valleren.lx.help.chatroom.ChatRoom;
import com.valleren.lx.help.chatroom.ChatRoomIMConverDetailsAct;
import com.valleren.util.CommonHelper;

/**
 * Task which opens {@code ChatRoomIMConverDetailsAct}; it is posted to the
 * UI Handler.
 */
class ChatRoomDetailsOpener implements Runnable {
    final QueenMeetingRoomMainListAct mainListAct;
    final ChatRoom chatRoom;
    final boolean showGuide;

    ChatRoomDetailsOpener(QueenMeetingRoomMainListAct mainListAct,
                          ChatRoom chatRoom, boolean showGuide) {
        this.mainListAct = mainListAct;
        this.chatRoom = chatRoom;
        this.showGuide = showGuide;
    }

    @Override
    public void run() {
        CommonHelper.dismissDialog(mainListAct.loadingDialog);
        mainListAct.needsRefresh = true;
        Intent ii = new Intent(mainListAct, ChatRoomIMConverDetailsAct.class);
        ii.putExtra("chatRoom", chatRoom);
        ii.putExtra("isShowGuide", showGuide);
        ii.putExtra("isQueenMeetingRoom", true);
        ii.putExtra("imGroupId", GroupApi.offsetNegativeId(chatRoom.getRoomId()));
        mainListAct.startActivity(ii);
    }
}
