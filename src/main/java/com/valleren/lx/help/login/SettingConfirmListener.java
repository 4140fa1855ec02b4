/*
 * Confirm-dialog callback where the first button runs SettingAct.clearCache and the second button
 * has no action.
 */
package com.valleren.lx.help.login;

import com.valleren.view.TwoButtonCallback;

/**
 * 设置界面确定按钮监听事件。
 */
class SettingConfirmListener implements TwoButtonCallback {
	
	final SettingAct settingAct;
	
	SettingConfirmListener(SettingAct settingAct){
		this.settingAct = settingAct;
	}

	@Override
	public void onBtn1Click() {
		settingAct.clearCache();
	}

	@Override
	public void onBtn2Click() {
	}
}
