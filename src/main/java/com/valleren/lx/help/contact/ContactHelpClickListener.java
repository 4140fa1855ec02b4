/*
 * On click, opens the exchange-goods screen through CommonHelper; the shown contact is not used,
 * and ContactQrClickListener makes the same call.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.util.CommonHelper;

class ContactHelpClickListener implements View.OnClickListener {
	final ContactInfoDetailsAct activity;

	ContactHelpClickListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.openExchangeGoods(activity.activity);
	}

}
