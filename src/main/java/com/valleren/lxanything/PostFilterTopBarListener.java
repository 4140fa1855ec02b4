/*
 * Keeps back from BackTopBarListener; the third button calls returnResult before finish, so the
 * result is set while the activity is still open.
 */
package com.valleren.lxanything;

import android.view.View;

/**
 * Back closes the post filter; the right button hands the chosen place and time back.
 */
class PostFilterTopBarListener extends BackTopBarListener {
	final PostFilterAct activity;

	PostFilterTopBarListener(PostFilterAct activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onButton3Click(View v) {
		activity.returnResult();
		activity.finish();
	}
}
