/*
 * Finishes the owning activity on each click, with no check or confirmation first.
 */
package com.valleren.lx.common.base;

import android.view.View;

/**
 * The back button closes the screen.
 */
class BackClickListener implements View.OnClickListener {

	final BaseFragmentActivity activity;

	BackClickListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
