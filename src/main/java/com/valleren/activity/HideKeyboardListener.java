/*
 * On any touch of the view it is attached to, hides the soft keyboard tied to SelectPosition's
 * search box.
 */
package com.valleren.activity;

import android.view.MotionEvent;
import android.view.View;

import com.valleren.util.StorageUtil;

class HideKeyboardListener implements View.OnTouchListener {
	final SelectPosition owner;

	HideKeyboardListener(SelectPosition owner) {
		this.owner=owner;
	}

	public boolean onTouch(View v, MotionEvent event) {
		StorageUtil.hideKeyboard(this.owner.getApplicationContext(),
				this.owner.searchEdit);
		// Returning false leaves the touch unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
