/*
 * Runs on every dismissal, whether by a pick or a cancel, so isLoading never stays set after the
 * filter popup closes.
 */
package com.valleren.lx.happyplot;

import android.widget.PopupWindow;

/**
 * However the state filter closes, the next tap of the top bar button opens it again.
 */
class CategoryDismissListener implements PopupWindow.OnDismissListener {
	final PlotMyCollectFrag fragment;

	CategoryDismissListener(PlotMyCollectFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		fragment.isLoading = false;
	}
}
