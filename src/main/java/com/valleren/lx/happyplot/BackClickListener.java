/*
 * Click handler that finishes the fragment's hosting activity, so back leaves the whole plot
 * screen and not just the fragment.
 */
package com.valleren.lx.happyplot;

import android.view.View;

/**
 * Closes the plot screen that holds the fragment.
 */
class BackClickListener implements View.OnClickListener {
	final PlotMySelfFrag fragment;

	BackClickListener(PlotMySelfFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}
}
