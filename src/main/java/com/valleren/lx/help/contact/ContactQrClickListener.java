/*
 * On click, opens the exchange-goods screen through CommonHelper, ignoring the shown contact;
 * ContactHelpClickListener makes the same call.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.util.CommonHelper;

class ContactQrClickListener implements View.OnClickListener {
	final ContactInfoDetailsAct activity;

	ContactQrClickListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.openExchangeGoods(activity.activity);
	}

}
