/*
 * Handles the container's top bar: back finishes the hosting activity, the right button picks a
 * filter by the pager's current page, and title taps do nothing.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

/**
 * Back leaves the scene; the right button opens the filter of the page shown (distance for the dynamics, gender for the exposures).
 */
class NewestTopBarListener implements com.valleren.lx.servant.common.view.TopBarListener {

	final ScNewestContainerFrag owner;

	NewestTopBarListener(ScNewestContainerFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onLeftClick(View view) {
		owner.getActivity().finish();
	}

	@Override
	public void onRightClick(View view) {
		// Only page 0 opens the dynamic filter; page 1, or any other page, opens the exposure
		// filter.
		if (owner.viewPager.getCurrentItem() == 0) {
			owner.showDynamicFilter();
		} else {
			owner.showExposureFilter();
		}
	}

	@Override
	public void onTitleClick(View view) {
	}
}
