/*
 * Settings-row action that, once confirmed, opens AuthorizationListAct as a new screen, building
 * the intent from SettingAct's stored context and starting it from SettingAct.
 */
package com.valleren.lx.help.login;

import android.content.Intent;

import com.valleren.authorization.AuthorizationListAct;
import com.valleren.model.ConfirmCallback;

class AuthorizationItemAction implements ConfirmCallback {
	
	final SettingAct settingAct;
	
	AuthorizationItemAction(SettingAct settingAct){
		this.settingAct = settingAct;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(settingAct.context, AuthorizationListAct.class);
		settingAct.startActivity(intent);
	}
}
