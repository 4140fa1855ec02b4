/*
 * Maps the top bar buttons to finishWithResult: button 1 passes true, button 3 passes false, and
 * button 2 is ignored. The flag is the only difference between leaving without a result and
 * returning the edited filter.
 */
package com.valleren.lx.help.nearby;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Button 1 leaves without a result; button 3 ("完成") returns the edited filter.
 */
class FilterTopBarListener implements ThreeButtonListener {
	final NearbyFilterList activity;

	FilterTopBarListener(NearbyFilterList activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View v) {
		activity.finishWithResult(true);
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		activity.finishWithResult(false);
	}
}
