/*
 * Settings-row action that opens a chat through CommonHelper.startChat with a fixed contact id, a
 * fixed title and -1 as the last argument.
 */
package com.valleren.lx.help.login;

import com.valleren.model.ConfirmCallback;
import com.valleren.util.CommonHelper;

class ContactSecretaryItemAction implements ConfirmCallback {
	
	final SettingAct settingAct;
	
	ContactSecretaryItemAction(SettingAct settingAct){
		this.settingAct = settingAct;
	}

	@Override
	public void onConfirm() {
		CommonHelper.startChat(settingAct.context, 106801L, "联系小秘书", -1L);
	}
}
