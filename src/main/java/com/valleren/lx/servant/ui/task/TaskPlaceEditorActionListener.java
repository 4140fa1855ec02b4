/*
 * When the keyboard's search action fires, runs the activity's place search with the keyword text
 * trimmed of surrounding whitespace.
 */
package com.valleren.lx.servant.ui.task;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class TaskPlaceEditorActionListener implements TextView.OnEditorActionListener {

	final TaskPlaceActivity activity;
	
	TaskPlaceEditorActionListener(final TaskPlaceActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action is consumed by returning true, and other actions return false so
		// default handling still runs.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.searchPlaces(activity.keywordEdit.getText().toString().trim());
			return true;
		}
		return false;
	}

}
