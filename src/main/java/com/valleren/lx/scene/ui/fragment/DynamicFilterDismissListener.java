/*
 * Each time the distance popup closes, the top bar label is refreshed from the popup's selected
 * index, even when the choice didn't change.
 */
package com.valleren.lx.scene.ui.fragment;

import android.widget.PopupWindow;

/**
 * The distance filter closed: the top bar names the distance chosen.
 */
class DynamicFilterDismissListener implements PopupWindow.OnDismissListener {

	final ScNewestContainerFrag owner;

	DynamicFilterDismissListener(ScNewestContainerFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		owner.updateDynamicDistLabel(owner.dynamicFilter.getSelected());
	}
}
