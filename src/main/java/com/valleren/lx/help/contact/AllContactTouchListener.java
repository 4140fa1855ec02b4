/*
 * Closes the soft keyboard opened for the fragment's search field whenever the watched view is
 * touched.
 */
package com.valleren.lx.help.contact;

import android.view.MotionEvent;
import android.view.View;

class AllContactTouchListener implements View.OnTouchListener {

	final AllContactListFrag frag;

	AllContactTouchListener(AllContactListFrag frag) {
		this.frag = frag;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		frag.inputMethodManager.hideSoftInputFromWindow(frag.searchEdit.getWindowToken(), 0);
		// Returning false leaves the touch unconsumed, so scrolling and clicks on the view still
		// happen.
		return false;
	}
}
