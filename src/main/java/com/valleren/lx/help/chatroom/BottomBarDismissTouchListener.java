/*
 * Closes the bottom bar's popup window when a touch on the watched view ends with up, cancel or an
 * outside touch, but only if the popup exists and is showing.
 */
package com.valleren.lx.help.chatroom;

import android.view.MotionEvent;
import android.view.View;

class BottomBarDismissTouchListener implements View.OnTouchListener {
	final ChatRoomBottomIMBar bar;

	BottomBarDismissTouchListener(ChatRoomBottomIMBar bar) {
		this.bar = bar;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_OUTSIDE) || (event.getAction() == MotionEvent.ACTION_UP))
				&& (this.bar.popupWindow != null) && (this.bar.popupWindow.isShowing()))
			this.bar.popupWindow.dismiss();
		// Returning false leaves the touch unconsumed, so the view still handles it normally.
		return false;
	}
}
