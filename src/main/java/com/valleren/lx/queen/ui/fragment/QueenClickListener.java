package com.valleren.lx.queen.ui.fragment;

import android.view.View;

/**
 * Opens the user page only when the trend controller exists.
 */
class QueenClickListener implements View.OnClickListener {

	final ProfileQueenFragment fragment;

	QueenClickListener(ProfileQueenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.trendController != null) {
			fragment.trendController.openTrendDetail(fragment.getUserId());
		}
	}
}
