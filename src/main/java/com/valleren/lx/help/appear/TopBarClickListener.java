/*
 * Routes the top bar's three buttons. The first closes the activity and the second does nothing.
 * The third opens the send popup when isBusy is false, or dismisses it when isBusy is true.
 */
package com.valleren.lx.help.appear;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class TopBarClickListener implements ThreeButtonListener {
	
	final AppearMainAct activity;
	
	TopBarClickListener(AppearMainAct activity){
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View v) {
		activity.finish();

	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		if (!activity.isBusy) {
			activity.isBusy = true;
			activity.showPopupMenu();
		} else {
			activity.isBusy = false;
			activity.popupMenu.dismiss();
		}
	}

}
