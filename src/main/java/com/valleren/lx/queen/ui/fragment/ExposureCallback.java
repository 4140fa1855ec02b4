package com.valleren.lx.queen.ui.fragment;

import com.valleren.lx.queen.ui.profile.ActionCallback;

/**
 * Runs when an item is picked in the filter popup: dismisses it, stops paging, and resets it.
 */
class ExposureCallback implements ActionCallback {

	final QueenContainerFragment fragment;
	final ExposureFragment exposureFragment;

	ExposureCallback(QueenContainerFragment fragment,
			ExposureFragment exposureFragment) {
		this.fragment = fragment;
		this.exposureFragment = exposureFragment;
	}

	@Override
	public void onSelected() {
		fragment.filterPopup.dismiss();
		// Marks the exposure list as having no more data before the popup is reset.
		exposureFragment.setNoMoreData(true);
		fragment.filterPopup.reset();
	}
}
