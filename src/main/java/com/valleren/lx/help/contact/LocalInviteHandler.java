/*
 * Shows the result of a local contact invite as a toast after closing any progress dialog. Codes 1
 * and 10010 both count as success and also close the invite activity, while the failure codes
 * leave it open.
 */
package com.valleren.lx.help.contact;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LocalInviteHandler extends Handler {
	final FriendLocalContactInviteAct inviteAct;

	LocalInviteHandler(FriendLocalContactInviteAct invateAct) {
		this.inviteAct = invateAct;
	}

	@Override
	public void handleMessage(Message msg) {
		if (inviteAct.progressDialog != null) {
			inviteAct.progressDialog.dismiss();
		}

		switch (msg.what) {
		case 10018:
			Toast.makeText(inviteAct.context, "网络异常", Toast.LENGTH_SHORT).show();
			break;
		case 10009:
			Toast.makeText(inviteAct.context, "邀请失败", Toast.LENGTH_SHORT).show();
			break;
		case 1:
		case 10010:
			Toast.makeText(inviteAct.context, "邀请成功", Toast.LENGTH_SHORT).show();
			inviteAct.finish();
			break;

		default:
			break;
		}
	}
}
