/*
 * Touch listener that hides the soft keyboard on any touch, using the search field's window token.
 */
package com.valleren.lx.help.contact;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
	final ContactLocalListAct activity;
	
	HideKeyboardTouchListener(ContactLocalListAct act){
		this.activity = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.inputManager != null && activity.searchEdit != null)
			activity.inputManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
		// Returning false leaves the touch unconsumed, so the touched view still handles it
		// normally.
		return false;
	}

}
