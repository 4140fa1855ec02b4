/*
 * Turns the lookup codes posted by CloudContactLookupCallback into toasts, or opens the found
 * contact through CommonHelper.seeContact.
 */
package com.valleren.lx.help.contact;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.lianxi.LXApplication;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;

class FriendLinkHandler extends Handler {
	final FriendLink friendLink;

	FriendLinkHandler(FriendLink link) {
		this.friendLink = link;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress dialog is closed for every code, even an unknown one, so any finished
		// request ends the spinner.
		if (friendLink.progressDialog != null) {
			friendLink.progressDialog.dismiss();
		}

		switch (msg.what) {
		case 10013:
			Toast.makeText(friendLink.context, "查找失败", Toast.LENGTH_SHORT).show();
			break;
		case 10018:
			Toast.makeText(friendLink.context, "网络异常", Toast.LENGTH_SHORT).show();
			break;
		case 10015:
			Toast.makeText(friendLink.context, "用户不存在", Toast.LENGTH_SHORT).show();
			break;
		case 10014:
			Contact tempData = (Contact) msg.obj;
			if (tempData != null) {

				// A contact counts as the user's own when its self flag is nonzero or its account
				// id matches the logged-in account, and in either case nothing is opened.
				if (tempData.getSelfFlag() != 0 || tempData.getcAccountId() == LXApplication.getInstance().getAccountId()) {
					Toast.makeText(friendLink.context, "用户是自己", Toast.LENGTH_SHORT).show();
				} else {
					CommonHelper.seeContact(friendLink.context, tempData);
				}
			} else {
				Toast.makeText(friendLink.context, "用户不存在", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
