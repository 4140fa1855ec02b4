/*
 * Relays the popup's send action: sends a shout, clears the activity's isBusy flag, then dismisses
 * the popup.
 */
package com.valleren.lx.help.appear;

import com.valleren.lx.help.feed.SendAction;

class FeedActionListener implements SendAction{
	
	final AppearMainAct activity;
	
	FeedActionListener(AppearMainAct activity){
		this.activity = activity;
	}

	@Override
	public void onSend() {
		activity.sendShout();
		activity.isBusy = false;
		activity.popupMenu.dismiss();
	}
}
