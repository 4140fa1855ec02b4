/*
 * Reacts to the codes posted by SearchAccountCallback with toasts, or opens FriendSearchDetail for
 * a found contact that is not the user.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valleren.model.Contact;

class SearchAccountHandler extends Handler {
	final FriendSearchAccount searchAccountAct;

	SearchAccountHandler(FriendSearchAccount searchAccount) {
		this.searchAccountAct = searchAccount;
	}

	@Override
	public void handleMessage(Message msg) {
		// The progress dialog closes for every code.
		if (searchAccountAct.progressDialog != null) {
			searchAccountAct.progressDialog.dismiss();
		}

		switch (msg.what) {
		case 1001:
			Toast.makeText(searchAccountAct.context, "网络异常", Toast.LENGTH_SHORT).show();
			break;
		case 1003:
			Toast.makeText(searchAccountAct.context, "用户不存在", Toast.LENGTH_SHORT).show();
			break;
		case 1002:
			Contact tempData = (Contact) msg.obj;
			if (tempData != null) {
				// The input is cleared as soon as a contact arrives, even when that contact turns
				// out to be the user.
				searchAccountAct.searchInput.setText("");
				Log.v("test", "tempData.getSelfFlag()=" + tempData.getSelfFlag());
				// Only the self flag is checked here, whereas FriendLinkHandler also compares the
				// account id. The contact reaches the detail screen as the "contact" extra.
				if (tempData.getSelfFlag() == 0) {// 不是自己
					Intent intent = new Intent(searchAccountAct.context, FriendSearchDetail.class);
					intent.putExtra("contact", tempData);
					searchAccountAct.startActivity(intent);
				} else {
					Toast.makeText(searchAccountAct.context, "用户是自己", Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(searchAccountAct.context, "用户不存在", Toast.LENGTH_SHORT).show();
			}
			break;
		case 1004:
			Toast.makeText(searchAccountAct.context, "查找失败", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
