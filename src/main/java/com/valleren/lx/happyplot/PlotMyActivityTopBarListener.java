/*
 * Handles the activity list's top bar: button 1 closes the host activity, button 2 starts gift
 * sending with the negated user id, and button 3 toggles the filter popup.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.util.CommonHelper;
import com.valleren.view.TopBarListener;

class PlotMyActivityTopBarListener implements TopBarListener {
	
	final PlotMyActivityFragment fragment;
	
	PlotMyActivityTopBarListener(PlotMyActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onButton1Click(View v) {
		fragment.activity.finish();
	}

	@Override
	public void onButton2Click(View v) {
		CommonHelper.startSendGiftDefault(fragment.activity,
				-fragment.userId, 9901L);
	}

	@Override
	public void onButton3Click(View v) {
		// loading acts as the popup-open flag here; PlotMyActivityDismissListener also clears it
		// whenever the popup is dismissed.
		if (fragment.loading) {
			fragment.loading = false;
			fragment.filterPopup.hide();
		} else {
			fragment.loading = true;
			fragment.showFilterPopup();
		}
	}
	
}
