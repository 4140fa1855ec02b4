/*
 * Applies background results to the local contact list screen, keyed by msg.what. Every message
 * first dismisses the shared progress dialog. Code 10003 reports a failed member load. Codes 10002
 * and 10004 install a new contact list. Code 10008 reports a successful delete and re-syncs the
 * list, and 10007 reports a failed delete.
 */
package com.valleren.lx.help.contact;

import android.os.Message;
import android.widget.Toast;

import com.valleren.lx.config.MessageCallback;

import java.util.ArrayList;

/**
 * Message handler for contact local
 */
class ContactLocalHandler implements MessageCallback {
	final ContactLocalListAct activity;
	
	ContactLocalHandler(ContactLocalListAct act){
		this.activity = act;
	}

	@Override
	public void onMessage(Message msg) {
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		switch (msg.what) {
		case 10003:
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			Toast.makeText(activity.context, "获取成员失败",
					Toast.LENGTH_SHORT).show();
			break;
		case 10002:
		case 10004:
			// The reply carries a raw ArrayList of contacts, such as the one LoadLocalContactsTask
			// posts with 10004.
			ArrayList res = (ArrayList) msg.obj;

			if (res != null && !res.isEmpty()) {
				activity.contacts = res;
			} else {
				activity.contacts = new ArrayList();
			}
			activity.adapter.updateContacts(activity.contacts);
			activity.adapter.setContacts(activity.contacts);
			activity.adapter.notifyDataSetChanged();
			activity.listView.onRefreshComplete();
			// Clearing deleting here marks the end of a delete cycle once the refreshed list is
			// shown.
			activity.deleting = false;
			break;
		case 10008:
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			activity.syncContacts(1);
			Toast.makeText(activity.context, "删除联系人成功",
					Toast.LENGTH_SHORT).show();
			break;
		case 10007:
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			Toast.makeText(activity.context, "删除联系人失败",
					Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
