/*
 * Settings-row action that opens the Help activity, with the intent built from SettingAct's
 * context and started by SettingAct.
 */
package com.valleren.lx.help.login;

import android.content.Intent;

import com.valleren.model.ConfirmCallback;

class HelpItemAction implements ConfirmCallback {
	
	final SettingAct settingAct;
	
	HelpItemAction(SettingAct settingAct){
		this.settingAct = settingAct;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(settingAct.context, Help.class);
		settingAct.startActivity(intent);
	}
}
