/*
 * No-op ConfirmCallback for settings rows; onConfirm does nothing and the stored SettingAct is
 * never read.
 */
package com.valleren.lx.help.login;

import com.valleren.model.ConfirmCallback;

class EmptyItemAction implements ConfirmCallback {
	
	final SettingAct settingAct;
	
	EmptyItemAction(SettingAct settingAct){
		this.settingAct = settingAct;
	}

	@Override
	public void onConfirm() {
	}
}
