/*
 * Each time the exposure filter popup closes, the top bar label is refreshed from its selected
 * index, even when the choice didn't change.
 */
package com.valleren.lx.scene.ui.fragment;

import android.widget.PopupWindow;

/**
 * The gender filter closed: the top bar names the gender chosen.
 */
class ExposureFilterDismissListener implements PopupWindow.OnDismissListener {

	final ScNewestContainerFrag owner;

	ExposureFilterDismissListener(ScNewestContainerFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.updateExposureFilterLabel(owner.exposureFilter.getSelected());
	}
}
