/*
 * Handles the three-button bar of the app description screen; only the first button acts, setting
 * a result and closing the screen.
 */
package com.valleren.lx.help.appcenter;

import android.app.Activity;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

class DescriptionButtonListener implements ThreeButtonListener {

	final AppDescription description;

	DescriptionButtonListener(AppDescription description) {
		this.description = description;
	}

	@Override
	public void onButton1Click(View v) {
		// changed is set by InstallClickListener, so RESULT_OK is returned only after the status
		// button was pressed on a deletable app; otherwise the result is RESULT_CANCELED.
		if (description.changed) {
			description.setResult(Activity.RESULT_OK);
		} else {
			description.setResult(Activity.RESULT_CANCELED);
		}
		description.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
	}

}
