/*
 * Parses the contact detail response and feeds its results back into ContactInfoDetailsAct. On
 * success it posts message 1003 with a Bundle of installed apps, picture count and flower flag. It
 * then replaces the activity's contact with one parsed from the same JSON, stores that contact in
 * a local store chosen by the office id, and posts a completion message. The fromList flag picks
 * the message pair: 1103 for success and 1102 for failure when false, 7002 and 7001 when true. A
 * response of "-2" goes straight to message 1006 and skips all parsing.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;
import android.os.Bundle;

import com.valleren.contact.ContactUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.LXApp;
import com.valleren.model.Contact;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.CommonHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class ContactDetailLoadListener implements RequestListener {
	final ContactInfoDetailsAct activity;
	/**
	 * Only selects between the 1103/1102 and 7002/7001 message pairs; nothing else reads it.
	 */
	final boolean fromList;

	ContactDetailLoadListener(ContactInfoDetailsAct act, boolean fromList) {
		activity = act;
		this.fromList = fromList;
	}

	@Override
	public void onComplete(String response) {
		try {
			// A null response throws here and lands in the catch block, which posts the failure
			// message of the active pair.
			if (response.equals("-2")) {
				activity.handler.obtainMessage(1006).sendToTarget();
			} else {
				JSONObject jsonObject = new JSONObject(response);
				// getJSONObject and getJSONArray throw when "accountAppList" or "install" is
				// absent, so a reply without them takes the failure path.
				JSONArray installs = jsonObject.getJSONObject("accountAppList").getJSONArray("install");
				// optLong yields 0 when "pictureCount" is missing or not numeric.
				long picCount = jsonObject.optLong("pictureCount");
				ArrayList<LXApp> infos = new ArrayList<LXApp>();
				LXApp info = null;
				if (installs != null && installs.length() > 0) {
					for (int i = 0; i < installs.length(); i++) {
						// optJSONObject gives null for a non-object element, and that null is
						// handed to LXApp.LXAppManage as is.
						JSONObject data = installs.optJSONObject(i);
						info = LXApp.LXAppManage(data);
						infos.add(info);
					}
				}
				// optString returns an empty string when the key is absent; the value is stored
				// under "gofreeflower", a different key spelling than the JSON field.
				String giveFlower = jsonObject.optString("gfreeflower");

				Bundle b = new Bundle();
				b.putSerializable("infos", infos);
				b.putLong("picCount", picCount);
				b.putString("gofreeflower", giveFlower);

				// The Bundle is posted before activity.contact is replaced below, so a handler
				// that runs at once can still see the previous contact.
				activity.handler.obtainMessage(1003, b).sendToTarget();

				activity.contact = Contact.parseContactEntryToContact(activity.officeId,
								activity.accountId, activity.contact, jsonObject);

				// The office id selects the store: special room ids go to the cloud contact store,
				// special accounts to the nearby store, other positive ids to office members, and
				// zero or negative ids store nothing. For one's own contact the application's copy
				// is updated instead, and in the office-member case nothing is stored.
				if (CommonHelper.isSpecialRoomId(activity.officeId)) {
					if (!activity.isSelfContact()) {
						ContactUtils.updateCloudContact(activity, activity.myAccountId, activity.contact);
						activity.sendBroadcast(new Intent("com.valleren.action.update.contact.list"));
					} else {
						LXApplication.getInstance().updateDirectContact(activity.contact);
					}
				} else if (CommonHelper.isSpecialAccount(activity.officeId)) {
					if (!activity.isSelfContact()) {
						ContactUtils.updateNearbyContact(activity, activity.myAccountId, activity.contact);
						activity.sendBroadcast(new Intent("com.valleren.action.update.contact.list"));
					} else {
						LXApplication.getInstance().updateNearbyContact(activity.contact);
					}
				} else if (activity.officeId > 0) {
					if (!activity.isSelfContact()) {
						ContactUtils.updateOfficeMemberContact(activity, activity.officeId, activity.myAccountId,
								activity.contact);
					}
				}

				// Posted only after the store updates, so whatever handles this message sees the
				// stored data.
				if (!fromList) {
					activity.handler.sendEmptyMessage(1103);
				} else {
					activity.handler.sendEmptyMessage(7002);
				}
			}
		} catch (Exception e) {
			// Any exception, JSON or otherwise, ends in the failure code of the active pair;
			// message 1003 may already have been sent if the failure came later.
			e.printStackTrace();
			if (!fromList) {
				activity.handler.sendEmptyMessage(1102);
			} else {
				activity.handler.sendEmptyMessage(7001);
			}
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		// Network failures post the same failure codes as parse errors.
		if (!fromList) {
			activity.handler.sendEmptyMessage(1102);
		} else {
			activity.handler.sendEmptyMessage(7001);
		}
	}
}
