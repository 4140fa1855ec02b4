/*
 * Handles two actions for the contact detail screen: a profile update refetches the contact, and a
 * remark update applies the new remark only when its accountId matches the contact being shown.
 */
package com.valleren.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ProfileUpdateReceiver extends BroadcastReceiver {
	final BaseContactDetail detail;

	ProfileUpdateReceiver(BaseContactDetail d) {
		super();
		detail = d;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			Log.v("contact", "UpdateReceiver onReceive action is = " + intent.getAction());
		}
		if ((intent != null) && intent.getAction().equals("com.valleren.action.update.contact.profile")) {
			detail.fetchContactDetail();
		} else if ((intent != null) && intent.getAction().equals("com.valleren.help.action.update.remark")) {
			String remark = intent.getStringExtra("remark");
			long accountId = intent.getLongExtra("accountId", 0);
			if (accountId == detail.contact.getcAccountId()) {
				detail.topBar.setTitle(remark);
				detail.contact.setRemark(remark);
				
				// 更改备注时需要更新数组
				detail.initItems();
				detail.refreshList();
				Log.d("contact", "Remark change - " + remark);
			}
		}
	}

}
