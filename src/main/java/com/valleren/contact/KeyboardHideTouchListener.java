/*
 * Hides the soft keyboard on any touch, then returns false so the touched view still handles the
 * event as usual.
 */
package com.valleren.contact;

import android.view.MotionEvent;
import android.view.View;

class KeyboardHideTouchListener implements View.OnTouchListener {
	final SelectContacts activity;

	KeyboardHideTouchListener(SelectContacts activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.inputMethodManager.hideSoftInputFromWindow(
				activity.searchEdit.getWindowToken(), 0);
		return false;
	}
}
