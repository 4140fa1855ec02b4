/*
 * Two-button dialog callback on the reply screen. The first button starts a location refresh and
 * flags ReplyShout as sending, which ReplyLocationUpdateReceiver later checks to finish or drop
 * the comment; the second button does nothing.
 */
package com.valleren.lx.help.feed;

import com.valleren.lx.config.LocationPrefs;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TwoButtonCallback;

class LocationUpdateDialogCallback implements TwoButtonCallback {
	final ReplyShout shout;

	LocationUpdateDialogCallback(ReplyShout replyShout) {
		this.shout = replyShout;
	}

	@Override
	public void onBtn1Click() {
		// First button shows a loading dialog, asks for a location update and marks the screen as
		// sending.
		shout.progressDialog = new LoadingDialog(shout.hostActivity, "正在获取...");
		shout.progressDialog.show();
		LocationPrefs.broadcastUpdate(shout.hostActivity, true);
		// The receiver clears this flag when a success or fail result arrives.
		shout.isSending = true;
	}

	@Override
	public void onBtn2Click() {

	}
}
