/*
 * Applies load results, which arrive as handler messages, to the picker screen. Messages 10002 and
 * 10004 carry a contact list that becomes both the full and the shown adapter data. The search
 * hint then shows the count, and the side index is set up. Message 10003 shows a failure toast and
 * closes the picker.
 */
package com.valleren.contact;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valleren.lx.config.MessageCallback;
import com.valleren.model.Contact;

import java.util.ArrayList;

class ContactLoadHandler implements
		MessageCallback {
	final SelectContacts activity;

	ContactLoadHandler(SelectContacts activity) {
		this.activity = activity;
	}

	@Override
	public void onMessage(Message msg) {
		// The loading dialog is dismissed for every message, including unknown ones.
		if (activity.loader != null) {
			activity.loader.dismiss();
		}
		switch (msg.what) {
		case 10002:
		case 10004:
			ArrayList<Contact> tempContacts = (ArrayList<Contact>) msg.obj;
			// A null or empty result becomes a fresh empty list, so the adapter is never given
			// null.
			if (tempContacts != null && !tempContacts.isEmpty()) {
				activity.contacts = tempContacts;
			} else {
				activity.contacts = new ArrayList<Contact>();
			}
			activity.adapter.setAllContacts(activity.contacts);
			activity.adapter.setContacts(activity.contacts);
			activity.adapter.notifyDataSetChanged();
			if (activity.selectType == 0) {
				activity.restoreSelected();
			}
			activity.searchEdit.setHint("共有" + activity.adapter.getCount()
					+ "位联系人");
			// The side index appears only when nothing is preselected and it is enabled, and it
			// gets the letter map just rebuilt.
			if ((activity.selectedContacts == null || activity.selectedContacts
					.size() <= 0) && activity.sideBarShowing) {
				activity.sideBar.setListView(
						activity.listView, activity.adapter.getSectionIndex());
				activity.sideBar.setDialogText(activity.dialogText);
				activity.sideBar.invalidate();
				activity.sideBar.setVisibility(View.VISIBLE);
			} else {
				activity.sideBar.setVisibility(View.GONE);
			}
			activity.listView.onRefreshComplete();
			break;
		case 10003:
			Toast.makeText(activity.activity, "获取联系人失败", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		default:
			break;
		}
	}
}
