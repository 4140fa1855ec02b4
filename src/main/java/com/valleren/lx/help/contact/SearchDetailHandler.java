/*
 * Shows the results of requests made from the search detail screen as toasts, after closing any
 * progress dialog.
 */
package com.valleren.lx.help.contact;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SearchDetailHandler extends Handler {

	final FriendSearchDetail detailAct;

	SearchDetailHandler(FriendSearchDetail detail) {
		this.detailAct = detail;
	}

	@Override
	public void handleMessage(Message msg) {
		if (detailAct.progressDialog != null) {
			detailAct.progressDialog.dismiss();
		}

		switch (msg.what) {
		// Code 1002 shows a toast and closes the screen, 1005 shows the same toast but keeps the
		// screen open, and 1004 and 1001 show failure toasts.
		case 1002:
			String inviteId = (String) msg.obj;
			Toast.makeText(detailAct.context, "邀请成功", Toast.LENGTH_SHORT).show();
			detailAct.finish();
			break;
		case 1005:
			Toast.makeText(detailAct.context, "邀请成功", Toast.LENGTH_SHORT).show();
			break;
		case 1004:
			Toast.makeText(detailAct.context, "邀请失败", Toast.LENGTH_SHORT).show();
			break;
		case 1001:
			Toast.makeText(detailAct.context, "网络异常", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}

	}
}
