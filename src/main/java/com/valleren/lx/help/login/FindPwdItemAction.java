/*
 * Settings-row action that starts FindPwdAlienAct1, building the intent from SettingAct's context
 * field and launching it through SettingAct itself.
 */
package com.valleren.lx.help.login;

import android.content.Intent;

import com.valleren.login.FindPwdAlienAct1;
import com.valleren.model.ConfirmCallback;

class FindPwdItemAction implements ConfirmCallback {
	
	final SettingAct settingAct;
	
	FindPwdItemAction(SettingAct settingAct){
		this.settingAct = settingAct;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(settingAct.context, FindPwdAlienAct1.class);
		settingAct.startActivity(intent);
	}
}
