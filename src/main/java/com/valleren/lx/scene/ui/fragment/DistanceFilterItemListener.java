/*
 * Passes the chosen index to requestList on the container's first fragment, with true as the first
 * argument, but only when that fragment is a ScNewestFrag.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.lx.scene.ui.widget.FilterListPopup;

/**
 * A distance chosen: the newest dynamics reload within it.
 */
class DistanceFilterItemListener implements FilterListPopup.OnFilterItemClickListener {

	final ScNewestContainerFrag owner;

	DistanceFilterItemListener(ScNewestContainerFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onFilterItemClick(int index) {
		if (owner.fragments != null && owner.fragments.get(0) instanceof ScNewestFrag) {
			((ScNewestFrag) owner.fragments.get(0)).requestList(true, index);
		}
	}
}
