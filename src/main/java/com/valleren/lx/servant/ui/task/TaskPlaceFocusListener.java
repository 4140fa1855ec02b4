/*
 * Calls the activity's onSearchFocus whenever the view gains focus, and does nothing on focus
 * loss.
 */
package com.valleren.lx.servant.ui.task;

import android.view.View;

class TaskPlaceFocusListener implements View.OnFocusChangeListener {

	final TaskPlaceActivity activity;
	
	TaskPlaceFocusListener(final TaskPlaceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.onSearchFocus();
		}
	}

}
