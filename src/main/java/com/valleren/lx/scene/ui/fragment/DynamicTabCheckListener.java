/*
 * When the dynamics tab becomes checked, the pager jumps to page 0 without animation and the label
 * shows the distance filter's choice, or 0 if the filter doesn't exist yet.
 */
package com.valleren.lx.scene.ui.fragment;

import android.widget.CompoundButton;

/**
 * The dynamics tab shows the newest dynamics.
 */
class DynamicTabCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ScNewestContainerFrag owner;

	DynamicTabCheckListener(ScNewestContainerFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			owner.viewPager.setCurrentItem(0, false);
			owner.updateDynamicDistLabel(owner.dynamicFilter == null ? 0 : owner.dynamicFilter.getSelected());
		}
	}
}
