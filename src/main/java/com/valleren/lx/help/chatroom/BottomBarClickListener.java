/*
 * Forwards every click on the view it is attached to into the owning bottom bar's face-panel
 * toggle.
 */
package com.valleren.lx.help.chatroom;

import android.view.View;

class BottomBarClickListener implements View.OnClickListener {
	final ChatRoomBottomIMBar bar;

	BottomBarClickListener(ChatRoomBottomIMBar bar) {
		this.bar = bar;
	}

	public void onClick(View v) {
		this.bar.toggleFacePanel();
	}
}
