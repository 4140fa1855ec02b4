/*
 * Top-bar handler for the screen where the user types words of support; the back button's
 * behaviour comes from BackTopBarListener.
 */
package com.valleren.lxanything;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Back closes the screen; the right button hands the words of support back to the screen that
 * asked for them (as edit_Support_content) and closes.
 */
class SupportAnythingTopBarListener extends BackTopBarListener {
	final SupportAnythingAct activity;

	SupportAnythingTopBarListener(SupportAnythingAct activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onButton3Click(View v) {
		Intent data = new Intent();
		// The text is read at the moment of the click, so an empty box still returns RESULT_OK,
		// with an empty string.
		data.putExtra("edit_Support_content", activity.contentEdit.getText().toString());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
