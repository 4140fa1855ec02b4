/*
 * Three-button callback for the contact detail screen. Button 1 closes the activity and button 2
 * does nothing. Button 3 opens settings when the shown contact is one's own; otherwise it shows
 * the more-options menu, but only when the activity reports that more options exist.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.help.login.SettingAct;
import com.valleren.view.ThreeButtonListener;

class ContactDialogListener implements ThreeButtonListener {
	final ContactInfoDetailsAct activity;

	ContactDialogListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onButton1Click(View v) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		if (activity.isSelfContact()) {
			activity.startActivity(new Intent(activity.activity, SettingAct.class));
		} else if (activity.hasMoreOptions()) {
			activity.showMoreMenu();
		}
	}
}
