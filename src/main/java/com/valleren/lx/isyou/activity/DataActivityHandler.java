/*
 * Turns message codes from DataActivity's callbacks into UI actions on the activity: 0 shows the
 * progress dialog in its success state, 1 and 2 dismiss the progress and loading dialogs, and 3
 * rebinds the user's profile.
 */
package com.valleren.lx.isyou.activity;

import android.os.Handler;
import android.os.Message;

class DataActivityHandler extends Handler {
	final DataActivity activity;
	DataActivityHandler(DataActivity a){
		activity = a;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (activity.progressDialog != null) {
				activity.progressDialog.showSuccess("");
				activity.progressDialog.show();
			}
			break;
		case 1:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			break;
		case 2:
			if (activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			break;
		case 3:
			activity.bindUserInfo();
			break;
		}

	}
}
