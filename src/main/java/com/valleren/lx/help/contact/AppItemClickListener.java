/*
 * Handles a tap on one entry of an app list shown on the contact detail screen. onClick asks
 * AppConfig whether the app at the stored position is already present for the current account and
 * office. If it is not, the AppDescription screen opens with the app attached; if it is, the app
 * itself opens with the shown contact passed in a Bundle.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valleren.lianxi.LXHelpApp;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.help.appcenter.AppDescription;

import java.io.Serializable;
import java.util.ArrayList;

class AppItemClickListener implements View.OnClickListener {
	final ContactInfoDetailsAct activity;
	final ArrayList appList;
	/**
	 * Index into appList fixed at construction; the list must still hold an element there when the
	 * click arrives, or get throws IndexOutOfBoundsException.
	 */
	final int position;

	AppItemClickListener(ContactInfoDetailsAct act, ArrayList list, int index) {
		activity = act;
		appList = list;
		position = index;
	}

	@Override
	public void onClick(View v) {
		if (!AppConfig.containsApp(activity.activity, activity.myAccountId, LXHelpApp.getHelpInstance()
				.getCurrentOfficeId(), (LXApp) appList.get(position))) {
			Intent intent = new Intent(activity.activity, AppDescription.class);
			// The element is cast to Serializable, so list items must implement it for the extra
			// to be attached.
			intent.putExtra("LxApp", (Serializable) appList.get(position));
			activity.startActivity(intent);

		} else {
			Bundle bundle = new Bundle();
			bundle.putSerializable("contact", activity.contact);
			AppConfig.openApp(activity.activity, (LXApp) appList.get(position), bundle, activity.myAccountId);
		}
	}
}
