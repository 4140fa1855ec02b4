/*
 * Moves the container's pager to page 1 without animation when this tab becomes checked. The
 * follow tab's listener moves it to page 0.
 */
package com.valleren.lx.scene.ui.fragment;

import android.widget.CompoundButton;

/**
 * Checking this tab shows the page of the user's own dynamics.
 */
class MineTabCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ScDynamicContainerFrag frag;

	MineTabCheckListener(ScDynamicContainerFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			frag.viewPager.setCurrentItem(1, false);
		}
	}
}
