/*
 * Click listener that finishes the given activity; setBackButton attaches it to a back view.
 */
package com.valleren.lx.servant.common.base;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final BaseFragmentActivity activity;

	FinishClickListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
