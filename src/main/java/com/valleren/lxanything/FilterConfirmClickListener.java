/*
 * Runs applyFilter before dismissing the popup, so FilterDismissListener's onDismiss fires only
 * after applyFilter has run.
 */
package com.valleren.lxanything;

import android.view.View;

/**
 * The filter's "确定" loads the posts of the place and time chosen and closes the filter.
 */
class FilterConfirmClickListener implements View.OnClickListener {
	final PostTabFragment fragment;

	FilterConfirmClickListener(PostTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.applyFilter();
		fragment.filterPopup.dismiss();
	}
}
