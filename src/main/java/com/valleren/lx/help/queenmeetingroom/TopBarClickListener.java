/*
 * Handles the top bar buttons: the first closes the screen and the second does nothing. The third
 * opens the create dialog, but only when the activity's isQueen flag is set, which initTopBar
 * does.
 */
package com.valleren.lx.help.queenmeetingroom;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class TopBarClickListener implements ThreeButtonListener {
	final QueenMeetingRoomMainListAct activity;
	TopBarClickListener(QueenMeetingRoomMainListAct activity){
		this.activity = activity;
	}
	@Override
	public void onButton1Click(View view) {
		activity.finish();
		
	}

	@Override
	public void onButton2Click(View view) {
		
		
	}

	@Override
	public void onButton3Click(View view) {
		if(activity.isQueen){
			activity.showCreateDialog();
		}
		
	}
}
