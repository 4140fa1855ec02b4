/*
 * Button callback for the auto-exit notice dialog. Both handlers are empty, so a button press does
 * nothing beyond what the dialog itself does.
 */
package com.valleren.lx.help.queenmeetingroom;

import com.valleren.view.TwoButtonCallback;

class SingleOkDialogListener implements TwoButtonCallback {
	final QueenMeetingRoomMainListAct activity;
	SingleOkDialogListener(QueenMeetingRoomMainListAct activity){
		this.activity = activity;
	}
	@Override
	public void onBtn1Click() {
		
	}
	@Override
	public void onBtn2Click() {
		
	}
}
