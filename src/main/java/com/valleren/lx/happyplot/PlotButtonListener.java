/*
 * Top-bar buttons for the activity list: button 1 closes the host activity, button 3 toggles the
 * filter popup, and button 2 does nothing.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class PlotButtonListener implements ThreeButtonListener {

	final PlotActivityFragment fragment;
	
	PlotButtonListener(final PlotActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onButton1Click(View v) {
		fragment.activity.finish();
	}

	@Override
	public void onButton2Click(View v) {
		// nothing to do for button 2.
	}

	@Override
	public void onButton3Click(View v) {
		// busy records whether the filter menu was opened; PopupDismissListener clears it when the
		// popup closes some other way, so the next press opens the menu again.
		if (fragment.busy) {
			fragment.busy = false;
			fragment.filterPopup.hide();
		} else {
			fragment.busy = true;
			fragment.showFilterMenu();
		}
	}
}
