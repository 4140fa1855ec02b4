/*
 * Applies the results of AuthorizationContactAct's server calls, chosen by message code, directly
 * to that activity's fields. Codes 10010, 10009 and 10015 use progressDialog, so they must follow
 * a call that created it, such as requestContacts. Codes 10004, 10003 and 10018 handle the list
 * load. Every case ends with checkEmptyState.
 */
package com.valleren.authorization;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.model.Contact;

import java.util.ArrayList;

class ContactHandler extends Handler {

	final AuthorizationContactAct activity;

	ContactHandler(AuthorizationContactAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ArrayList<Contact> array;
		switch (msg.what) {
		case 10010:
			activity.progressDialog.showSuccess("成功");
			if (activity.removing) {
				// List.remove matches by equals, so selectedContact must compare equal to an entry
				// in contacts for the row to disappear.
				activity.contacts.remove(activity.selectedContact);
			} else {
				activity.selectedContact = new Contact();
			}
			activity.adapter.setContacts(activity.contacts);
			activity.adapter.notifyDataSetChanged();
			activity.listView.checkEmptyState();
			break;
		case 10009:
			activity.listView.checkEmptyState();
			// A null obj shows only the failure text, with nothing appended.
			String reason = (String) msg.obj == null ? "" : (String) msg.obj;
			activity.progressDialog.showFailure("失败" + reason);
			activity.refresh();
			break;
		case 10015:
			activity.listView.checkEmptyState();
			activity.progressDialog.showFailure("网络异常");
			activity.refresh();
			break;
		case 10004:
			array = (ArrayList<Contact>) msg.obj;
			// A non-empty load replaces the list and, for the blacklist kind, also saves the
			// client-side copy. A null or empty result clears the list.
			if (array != null && array.size() > 0) {
				activity.contacts = array;
				activity.syncBlacklist();
			} else {
				// 数组为空，重置数据
				activity.contacts = new ArrayList<Contact>();
			}
			activity.adapter.setContacts(activity.contacts);
			activity.adapter.notifyDataSetChanged();
			activity.listView.checkEmptyState();
			break;
		case 10003:
			activity.listView.checkEmptyState();
			Toast.makeText(activity.activity3, "获取失败", Toast.LENGTH_SHORT).show();
			break;
		case 10018:
			activity.listView.checkEmptyState();
			Toast.makeText(activity.activity3, "网络异常", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
