/*
 * Receiver owned by SettingAct that calls refreshUpdateState when it gets one of three actions: an
 * update notice over HTTP, one over XMPP, or the clear-update action that UpdateConfirmListener
 * sends.
 */
package com.valleren.lx.help.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateBroadcastReceiver extends BroadcastReceiver {
	
	final SettingAct settingAct;
	
	UpdateBroadcastReceiver(SettingAct settingAct){
		this.settingAct = settingAct;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null
				&& (intent.getAction()
						.equals("com.valleren.action.receiver.update.client.office.http")
						|| intent.getAction()
								.equals("com.valleren.action.receiver.update.client.office.xmpp") || intent
						.getAction().equals("com.valleren.action.clear.update.client.office"))) {
			settingAct.refreshUpdateState();
		}
	}
}
