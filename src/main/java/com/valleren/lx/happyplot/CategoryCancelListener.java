/*
 * Item-select listener on the collect list's state filter; it hides the popup on any pick and
 * ignores the index.
 */
package com.valleren.lx.happyplot;

import com.valleren.view.ItemSelectListener;

/**
 * The state filter of the collect list closes once a state is picked.
 */
class CategoryCancelListener implements ItemSelectListener {
	final PlotMyCollectFrag fragment;

	CategoryCancelListener(PlotMyCollectFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(int index) {
		fragment.categoryPopup.hide();
	}
}
