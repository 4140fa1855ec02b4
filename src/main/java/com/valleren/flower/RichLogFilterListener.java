/*
 * Forwards the menu index unchanged to applyFilter, so the menu order must match the index
 * meanings applyFilter expects.
 */
package com.valleren.flower;

import com.valleren.view.ItemSelectListener;

/**
 * Applies the filter chosen in the menu: 0 all, 1 gifts, 2 "女王驾到".
 */
class RichLogFilterListener implements ItemSelectListener {
	final RichValueLogAct activity;

	RichLogFilterListener(RichValueLogAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		activity.applyFilter(index);
	}
}
