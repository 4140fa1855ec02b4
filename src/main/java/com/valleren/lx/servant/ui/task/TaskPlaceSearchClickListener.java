/*
 * When clicked, runs the activity's place search with the trimmed keyword text.
 */
package com.valleren.lx.servant.ui.task;

import android.view.View;

class TaskPlaceSearchClickListener implements View.OnClickListener {

	final TaskPlaceActivity activity;
	
	TaskPlaceSearchClickListener(final TaskPlaceActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.searchPlaces(activity.keywordEdit.getText().toString().trim());
	}

}
