/*
 * Runs result codes, posted by background work, on the handler's thread for the contact detail
 * screen. Each message first dismisses any progress dialog, then msg.what chooses a detail
 * callback, a broadcast or a toast. msg.obj is cast according to the code, so senders must pair
 * each code with the matching payload type.
 */
package com.valleren.contact;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valleren.lianxi.LXApplication;
import com.valleren.net.LXHTTPException;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

class DetailHandler extends Handler {
	final BaseContactDetail detail;

	DetailHandler(BaseContactDetail d) {
		super();
		detail = d;
	}

	@Override
	public void handleMessage(Message msg) {
		// 隐藏对话框
		if (detail.progressDialog != null) {
			detail.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 2:
			detail.onNetError((LXHTTPException) msg.obj);
			break;
		case 3:
			detail.onUpdateFailed((Integer) msg.obj);
			break;
		case 4:
			detail.onSaveSuccess();
			break;
		case 5:
			detail.onUploadFailed();
			break;
		case 6:
			detail.setContactEntities((ArrayList) msg.obj);
			break;
		case 7:
			LogUtil.showNetError(detail.activity);
			break;
		case 8:
			detail.onDataLoaded();
			break;
		case 9:
			if (msg.obj != null) {
				detail.rebuildItems();
			}
			break;
		case 10:
			detail.onLoadFailed();
			break;
		case 11:

			// Saves every value slot through an identity index, e.g. four values give {0,1,2,3}.
			int index[] = new int[detail.values.length];
			for (int i = 0; i < detail.values.length; i++) {
				index[i] = i;
			}
			detail.saveEditedValues(detail.values, index, null);
			// After request 18 or 9, the value in that same slot is broadcast as the 'signature'
			// or 'name' extra.
			if (detail.lastRequestCode == 18) {
				// 通知联系人列表刷新
				Intent editIntent = new Intent("com.valleren.contact.user.signature.change");
				editIntent.putExtra("signature", detail.values[18]);
				detail.sendBroadcast(editIntent);
			}
			if (detail.lastRequestCode == 9) { 
				// 通知联系人列表刷新
				Intent editIntent = new Intent("com.valleren.contact.user.signature.change");
				editIntent.putExtra("name", detail.values[9]);
				detail.sendBroadcast(editIntent);
			}

			break;
		case 12:
			detail.updateLogo((String) msg.obj);
			break;
		case 13:
			// '男' sets gender 1, any other non-blank value sets 2, and a blank value leaves it
			// unchanged; the contact is then stored and the profile broadcast goes out.
			if (TextUtil.isNotBlank(detail.values[13])) {
				if ("男".equals(detail.values[13])) {
					detail.contact.setGender(1);
				} else {
					detail.contact.setGender(2);
				}
			}

			LXApplication.getInstance().updateDirectContact(detail.contact);
			Intent intent = new Intent("com.valleren.action.update.my.profile");
			intent.putExtra("needUpdateFeed", false);
			detail.sendBroadcast(intent);
			break;
		case 14:
			LogUtil.showToast(detail.activity, "性别修改失败");
			break;
		default:
			break;
		}
	}
}
