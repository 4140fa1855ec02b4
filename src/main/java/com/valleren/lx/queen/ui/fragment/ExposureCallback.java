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
		// Reloads the exposure list from its first page before the popup is reset.
		exposureFragment.loadPage(true);
		fragment.filterPopup.reset();
	}
}
