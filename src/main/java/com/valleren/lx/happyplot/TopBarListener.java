package com.valleren.lx.happyplot;

import android.view.View;

/**
 * The collect list's top bar: button 1 closes the screen, button 3 opens or closes the state
 * filter. The plot comment screen's: button 1 closes it.
 */
class TopBarListener implements com.valleren.view.TopBarListener {
	final PlotMyCollectFrag fragment;
	final PlotDetailCommentAct comments;

	TopBarListener(PlotMyCollectFrag fragment) {
		this.fragment = fragment;
		this.comments = null;
	}

	TopBarListener(PlotDetailCommentAct comments) {
		this.fragment = null;
		this.comments = comments;
	}

	@Override
	public void onButton1Click(View v) {
		if (comments != null) {
			comments.finish();
			return;
		}
		fragment.activity.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		if (fragment == null) {
			return;
		}
		if (fragment.isLoading) {
			fragment.isLoading = false;
			fragment.categoryPopup.hide();
		} else {
			fragment.isLoading = true;
			fragment.showCategoryPopup();
		}
	}
}
