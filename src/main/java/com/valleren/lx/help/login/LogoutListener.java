/*
 * Confirm-dialog callback that starts logout: the first button shows a loading dialog and then
 * sends the current account's logout request with a LogoutCallback reporting back to SettingAct.
 */
package com.valleren.lx.help.login;

import com.valleren.login.AccountLoginUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TwoButtonCallback;

class LogoutListener implements TwoButtonCallback {
	
	final SettingAct settingAct;
	
	LogoutListener(SettingAct settingAct){
		this.settingAct = settingAct;
	}

	@Override
	public void onBtn1Click() {
		// The dialog is stored on SettingAct so SettingHandler can dismiss it when the result
		// arrives.
		settingAct.loadingDialog = new LoadingDialog(settingAct.context, settingAct.getString(R.string.waiting), false);
		settingAct.loadingDialog.show();
		long accountId = LXApplication.getInstance().getAccountId();
		AccountLoginUtils.logoutFromNet(settingAct.context, accountId, new LogoutCallback(this));
	}

	@Override
	public void onBtn2Click() {
	}
}
