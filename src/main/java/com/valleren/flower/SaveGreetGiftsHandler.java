/*
 * Settles the progress dialog that SetSayHelloGiftAct shows while saving.
 */
package com.valleren.flower;

import android.os.Handler;
import android.os.Message;

import com.valleren.util.CommonHelper;

/**
 * Shows the result of saving the greeting gifts: 1 saved (the screen then closes), 2 failed,
 * 0 network error.
 */
class SaveGreetGiftsHandler extends Handler {
	final SetSayHelloGiftAct activity;

	SaveGreetGiftsHandler(SetSayHelloGiftAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// With no progress dialog there is nothing to report into, so the message is dropped, even
		// a success, and the screen stays open.
		if (activity.progressDialog == null) {
			return;
		}
		switch (msg.what) {
		case 0:
			// The screen stays open on 0 and on every code other than 1.
			CommonHelper.showDialogCentered("网络错误", activity.progressDialog);
			break;
		case 1:
			activity.progressDialog.dismiss();
			activity.finish();
			break;
		default:
			CommonHelper.showDialogCentered("保存失败", activity.progressDialog);
			break;
		}
	}
}
