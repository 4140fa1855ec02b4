/*
 * Closes the bottom menu on any touch of its mask view.
 */
package com.valleren.view;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener{
	final BottomMenuDialog dialog;
	
	TouchDismissListener(BottomMenuDialog bottommenudialog) {
	        dialog = bottommenudialog;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		dialog.dismiss();
		// Returns false so the touch is not consumed and can still reach other handlers.
		return false;
	}
}
