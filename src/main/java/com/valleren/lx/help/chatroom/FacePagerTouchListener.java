/*
 * Handles touches on the bottom IM bar's face pager to close its popup when the finger lifts. It
 * reads and clears the bar's shared pending flag and popupWindow, and copies pending into the
 * pager's long-click state after each pending touch.
 */
package com.valleren.lx.help.chatroom;

import android.view.MotionEvent;
import android.view.View;

class FacePagerTouchListener implements View.OnTouchListener {
	final ChatRoomBottomIMBar bar;

	FacePagerTouchListener(ChatRoomBottomIMBar bar) {
		this.bar = bar;
	}

	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = true;

		// While pending, the touch is used up and the long-press state of the face pager follows
		// pending.
		if (this.bar.pending) {
			if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {/* 抬起或取消时关闭弹窗 */
				if ((this.bar.popupWindow != null) && (this.bar.popupWindow.isShowing())) {
					this.bar.popupWindow.dismiss();
					// pending is cleared only when a showing popup is dismissed; if the popup is
					// null or hidden, pending stays true and later touches stay consumed.
					this.bar.pending = false;
				}
			}
			this.bar.faceViewPager.setLongClicked(this.bar.pending);
		} else {
			// Outside pending, only ACTION_UP closes the popup; ACTION_CANCEL leaves it showing.
			if ((event.getAction() == MotionEvent.ACTION_UP) && (this.bar.popupWindow != null) && (this.bar.popupWindow.isShowing())) {
				this.bar.popupWindow.dismiss();
			}
			// When not pending, the touch goes on to the view.
			handled = false;
		}
		return handled;
	}
}
