/*
 * Handles the result messages that InviteSendCallback and InviteErrorCallback send to
 * FriendAddNewAct, running on the thread this Handler is bound to.
 */
package com.valleren.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.lx.help.R;

class FriendAddHandler extends Handler {
	final FriendAddNewAct activity;

	FriendAddHandler(FriendAddNewAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress dialog is dismissed before the switch, so it closes for every message,
		// including codes this handler does not otherwise act on.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		switch (msg.what) {
			// 10004 is invite success: toast, set RESULT_OK, broadcast "com.valleren.invite.success",
			// then finish.
			case 10004:
				Toast.makeText(activity.context, "邀请成功", Toast.LENGTH_SHORT).show();
				activity.setResult(Activity.RESULT_OK);
				Intent intent = new Intent("com.valleren.invite.success");
				activity.sendBroadcast(intent);
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
				break;
			// 10018 only shows the network-error string; the screen stays open.
			case 10018:
				Toast.makeText(activity.context, activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
