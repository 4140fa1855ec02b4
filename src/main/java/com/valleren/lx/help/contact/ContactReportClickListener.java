/*
 * On click, opens the buy-gold screen through CommonHelper; the contact on screen is not
 * consulted, only the activity's context is passed.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.util.CommonHelper;

class ContactReportClickListener implements View.OnClickListener {
	final ContactInfoDetailsAct activity;

	ContactReportClickListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.openBuyGold(activity.activity);
	}
}
