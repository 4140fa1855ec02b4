package com.valleren.lx.help.chatroom;

import android.view.MotionEvent;
import android.view.View;

class BottomBarDismissTouchListener implements View.OnTouchListener {
	final ChatRoomBottomIMBar2 bar;

	BottomBarDismissTouchListener(ChatRoomBottomIMBar2 bar) {
		this.bar = bar;
	}

	/**
	 * Closes the popup on CANCEL, OUTSIDE or UP, and never uses up the touch.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (((event.getAction() == 3) || (event.getAction() == 4) || (event.getAction() == 1))
				&& (this.bar.popupWindow != null) && (this.bar.popupWindow.isShowing()))
			this.bar.popupWindow.dismiss();
		return false;
	}
}
