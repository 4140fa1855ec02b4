/*
 * Click listener that delegates to the held activity's finishOk. The result handling lives there.
 */
package com.valleren.util.imageViewPager;

import android.view.View;

/**
 * Use button: closes the pager with RESULT_OK.
 */
class UseClickListener implements View.OnClickListener {
	final ImagePagerActivity activity;

	UseClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishOk();
	}
}
