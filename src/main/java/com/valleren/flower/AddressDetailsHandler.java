/*
 * Turns the result codes of the address actions into feedback on the address details screen, shown
 * in the activity's loading dialog. Codes 2 and 4 mean a delete or a set-default succeeded: they
 * also broadcast an intent, return RESULT_OK and close the screen. Codes 1, 3 and 0 only show a
 * failure or network-error message and leave the screen open.
 */
package com.valleren.flower;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valleren.util.CommonHelper;

class AddressDetailsHandler extends Handler {
	final AddressDetailsAct activity;

	AddressDetailsHandler(AddressDetailsAct addressdetailsact) {
		super();
		activity = addressdetailsact;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			// Without a dialog the message is skipped, but the broadcast, result and finish below
			// still run.
			if (activity.loadingDialog != null) {
				CommonHelper.showDialogNoCancel("删除成功", activity.loadingDialog);
			}
			activity.sendBroadcast(new Intent("com.valleren.flower_delete_address_ok"));
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			return;

		case 1:
			if (activity.loadingDialog != null) {
				CommonHelper.showDialogCentered("删除失败", activity.loadingDialog);
			}
			return;

		case 0:
			if (activity.loadingDialog != null) {
				CommonHelper.showDialogCentered("网络错误", activity.loadingDialog);
			}
			return;

		case 4:
			if (activity.loadingDialog != null) {
				CommonHelper.showDialogNoCancel("设置成功", activity.loadingDialog);
			}
			activity.sendBroadcast(new Intent("com.valleren.flower_set_default_address_ok"));
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			return;

		case 3:
			if (activity.loadingDialog != null) {
				CommonHelper.showDialogCentered("设置失败", activity.loadingDialog);
			}
			return;

		default:
			return;
		}
	}
}
