/*
 * Settings-row action that opens MsgSettingActivity, with the intent built from SettingAct's
 * context and started by SettingAct itself.
 */
package com.valleren.lx.help.login;

import android.content.Intent;

import com.valleren.model.ConfirmCallback;

class MsgSettingItemAction implements ConfirmCallback {
	
	final SettingAct settingAct;
	
	MsgSettingItemAction(SettingAct settingAct){
		this.settingAct = settingAct;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(settingAct.context, MsgSettingActivity.class);
		settingAct.startActivity(intent);
	}
}
