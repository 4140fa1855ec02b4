/*
 * One object serves the top bar, the filter tabs and the popup's dismissal. As a result, the
 * filter helper created on first use reports both tab choices and closing back here.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.valleren.lx.scene.ui.filter.FilterHelper;

/**
 * Back closes the history; the right button opens (or closes) its order filter, whose choice reloads the list.
 */
class GiftHistoryTopBarListener implements com.valleren.lx.servant.common.view.TopBarListener, FilterHelper.OnFilterTabListener, PopupWindow.OnDismissListener {

	final ScGiftHistoryFragment owner;

	GiftHistoryTopBarListener(ScGiftHistoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLeftClick(View view) {
		owner.finishActivity();
	}

	@Override
	public void onRightClick(View view) {
		// The helper is built lazily with two tab labels and stored on the owner, so later clicks
		// reuse the same popup.
		if (owner.filterHelper == null) {
			owner.filterHelper = new FilterHelper(owner.getActivity(), new String[] { "按时间", "按价值" }, this);
			owner.filterHelper.setOnDismissListener(this);
		}
		if (owner.isFiltering()) {
			owner.filterHelper.dismiss();
		} else {
			owner.filterHelper.show(owner.topBar);
		}
		owner.updateFilterButton();
	}

	@Override
	public void onTitleClick(View view) {
	}

	@Override
	public void onFilterTab(int tab) {
		// Any tab reloads the history as a pull-down, so the list is replaced. The tab index
		// itself is not passed on here.
		owner.loadHistory(true);
	}

	@Override
	public void onDismiss() {
		owner.updateFilterButton();
	}
}
