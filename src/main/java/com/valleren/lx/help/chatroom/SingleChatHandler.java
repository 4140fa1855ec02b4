package com.valleren.lx.help.chatroom;

import android.os.Handler;

/**
 * Main-thread handler of the single chat-room screen.
 */
class SingleChatHandler extends Handler {
	final ChatRoomIMConverDetailsAct_Single activity;

	SingleChatHandler(ChatRoomIMConverDetailsAct_Single activity) {
		this.activity = activity;
	}
}
