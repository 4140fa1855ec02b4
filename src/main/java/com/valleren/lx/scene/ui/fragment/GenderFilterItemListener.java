/*
 * Passes the chosen filter index to the expose fragment's nearby search. The search is centred on
 * that fragment's current map centre, with a fixed final argument of 10.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.lx.scene.ui.widget.FilterListPopup;

/**
 * A gender chosen: the exposures around the map's centre reload for it.
 */
class GenderFilterItemListener implements FilterListPopup.OnFilterItemClickListener {

	final ScNewestContainerFrag owner;

	GenderFilterItemListener(ScNewestContainerFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onFilterItemClick(int index) {
		// Acts only when the container's fragment list exists and its second entry is the expose
		// fragment; otherwise the choice is dropped.
		if (owner.fragments != null && owner.fragments.get(1) instanceof ScExposeFrag) {
			ScExposeFrag expose = (ScExposeFrag) owner.fragments.get(1);
			expose.searchNearby(index, expose.getMapCenter().longitude, expose.getMapCenter().latitude, 10);
		}
	}
}
