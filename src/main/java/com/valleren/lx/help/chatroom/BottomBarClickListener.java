package com.valleren.lx.help.chatroom;

import android.view.View;

class BottomBarClickListener implements View.OnClickListener {
	final ChatRoomBottomIMBar2 bar;

	BottomBarClickListener(ChatRoomBottomIMBar2 bar) {
		this.bar = bar;
	}

	public void onClick(View v) {
		this.bar.toggleFacePanel();
	}
}
