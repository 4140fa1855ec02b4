/*
 * When the exposures tab becomes checked, the pager jumps to page 1 without animation and the
 * label shows the exposure filter's choice, or 0 if the filter doesn't exist yet.
 */
package com.valleren.lx.scene.ui.fragment;

import android.widget.CompoundButton;

/**
 * The exposures tab shows the map of exposures.
 */
class ExposureTabCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ScNewestContainerFrag owner;

	ExposureTabCheckListener(ScNewestContainerFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			owner.viewPager.setCurrentItem(1, false);
			owner.updateExposureFilterLabel(owner.exposureFilter == null ? 0 : owner.exposureFilter.getSelected());
		}
	}
}
