/*
 * Clears the activity's isBusy flag whenever the send popup closes, so the next top-bar tap opens
 * it again.
 */
package com.valleren.lx.help.appear;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	final AppearMainAct activity;
	
	PopupDismissListener(AppearMainAct activity){
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.isBusy = false;
	}
}
