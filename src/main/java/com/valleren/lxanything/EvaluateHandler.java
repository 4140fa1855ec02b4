/*
 * Turns the evaluation's outcome into screen changes on the main thread; every message first
 * closes the loading dialog, then the what code picks the toast and, on success, the result handed
 * back.
 */
package com.valleren.lxanything;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * The evaluation's outcome on the main thread: 1 taken (the screen closes with RESULT_OK and
 * EvaluateScoreAct.return_support_flag), 2 the picture could not be uploaded, 3 refused or not
 * sent.
 */
class EvaluateHandler extends Handler {
	final EvaluateScoreAct activity;

	EvaluateHandler(EvaluateScoreAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The null check covers messages that arrive when no loading dialog was ever made.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		switch (msg.what) {
		case 1:
			Toast.makeText(activity, "评分成功", Toast.LENGTH_SHORT).show();
			Intent data = new Intent();
			// arg1 of a success message becomes the flag the caller reads from the result; the
			// other codes leave the screen open.
			data.putExtra("EvaluateScoreAct.return_support_flag", msg.arg1);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
			break;
		case 2:
			Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
