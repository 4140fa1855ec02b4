/*
 * Settings-row action that asks SettingAct to show its dialog with id 0 through
 * Activity.showDialog.
 */
package com.valleren.lx.help.login;

import com.valleren.model.ConfirmCallback;

class ShowDialogZeroItemAction implements ConfirmCallback {
	
	final SettingAct settingAct;
	
	ShowDialogZeroItemAction(SettingAct settingAct){
		this.settingAct = settingAct;
	}

	@Override
	public void onConfirm() {
		settingAct.showDialog(0);
	}
}
