/*
 * Applies the post's outcome on the main thread, first closing the loading dialog that
 * PleaseHelpTopBarListener opened.
 */
package com.valleren.lxanything;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * The outcome of posting a "please help" on the main thread: 1 posted (the screen closes with
 * RESULT_OK), 2 the pictures could not be uploaded, 3 the post was refused or not sent.
 */
class PleaseHelpHandler extends Handler {
	final PleaseHelpAct activity;

	PleaseHelpHandler(PleaseHelpAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 1:
			Toast.makeText(activity, "发布成功", Toast.LENGTH_SHORT).show();
			// RESULT_OK tells the opener the post went out; PostTabFunctionClickListener starts
			// this screen with request code 16.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		// Failure codes leave the screen and its text open, so the user can send again.
		case 2:
			Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(activity, "发布失败", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
