/*
 * Turns invite results into toasts for InvitePersonList and closes that screen when both its
 * sending and finished flags are set.
 */
package com.valleren.contact;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class InvitePersonHandler extends Handler {

	final InvitePersonList activity;

	InvitePersonHandler(InvitePersonList activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		// The progress dialog is dismissed for every message, before the code is checked.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		switch (msg.what) {

			case 100:
				Toast.makeText(activity.context, "网络异常", Toast.LENGTH_SHORT).show();
				break;

			case 101:
				// sending is set here and never cleared in this handler, so one success is enough
				// for a later 500 message to finish the screen.
				activity.sending = true;
				// 发送成功后提示用户。
				Toast.makeText(activity.context, "发送成功", Toast.LENGTH_SHORT).show();

				break;

			case 500:
				if (activity.sending && activity.finished) {
					Toast.makeText(activity.context, "操作成功", Toast.LENGTH_SHORT).show();
					activity.finish();
				}
				break;

		}
		super.handleMessage(msg);
	}
}
