/*
 * Settings-row action that asks SettingAct to show its dialog with id 1 through
 * Activity.showDialog.
 */
package com.valleren.lx.help.login;

import com.valleren.model.ConfirmCallback;

class ShowDialogOneItemAction implements ConfirmCallback {
	
	final SettingAct settingAct;
	
	ShowDialogOneItemAction(SettingAct settingAct){
		this.settingAct = settingAct;
	}

	@Override
	public void onConfirm() {
		settingAct.showDialog(1);
	}
}
