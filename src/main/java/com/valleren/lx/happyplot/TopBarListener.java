package com.valleren.lx.happyplot;

import android.view.View;

/**
 * The collect list's top bar: button 1 closes the screen, button 3 opens or closes the state
 * filter.
 */
class TopBarListener implements com.valleren.view.TopBarListener {
	final PlotMyCollectFrag fragment;

	TopBarListener(PlotMyCollectFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onButton1Click(View v) {
		fragment.activity.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		if (fragment.isLoading) {
			fragment.isLoading = false;
			fragment.categoryPopup.hide();
		} else {
			fragment.isLoading = true;
			fragment.showCategoryPopup();
		}
	}
}
