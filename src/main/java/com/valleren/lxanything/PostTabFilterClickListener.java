/*
 * Builds the filter popup on the first tap and reuses it afterwards; each tap shows it below
 * titleBar.
 */
package com.valleren.lxanything;

import android.view.View;

/**
 * The tab's filter button shows the filter (place and time) under the title bar.
 */
class PostTabFilterClickListener implements View.OnClickListener {
	final PostTabFragment fragment;

	PostTabFilterClickListener(PostTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.filterPopup == null) {
			fragment.setupFilterPopup();
		}
		fragment.filterPopup.showAsDropDown(fragment.titleBar);
	}
}
