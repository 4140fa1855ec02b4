/*
 * Callback for a two-button confirm dialog. The first button asks the member list activity to
 * delete the member at the stored position. The second button does nothing.
 */
package com.valleren.lxanything.custom;

import com.valleren.view.TwoButtonCallback;

/**
 * Confirms removing the member at the position.
 */
class DeleteConfirmListener implements TwoButtonCallback {
	final ActCustomMemberList activity;
	final int position;

	DeleteConfirmListener(ActCustomMemberList activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onBtn1Click() {
		activity.deleteMember(position);
	}

	@Override
	public void onBtn2Click() {
	}
}
