/*
 * Moves the container's view pager to page 0 without animation when this tab becomes checked.
 * Unchecking does nothing; the mine tab's listener moves the pager to page 1.
 */
package com.valleren.lx.scene.ui.fragment;

import android.widget.CompoundButton;

/**
 * Checking this tab shows the page of the followed users' dynamics.
 */
class FollowTabCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ScDynamicContainerFrag frag;

	FollowTabCheckListener(ScDynamicContainerFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			frag.viewPager.setCurrentItem(0, false);
		}
	}
}
