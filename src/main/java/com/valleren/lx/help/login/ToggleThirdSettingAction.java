package com.valleren.lx.help.login;

import com.valleren.lx.config.AppSettings;
import com.valleren.model.ConfirmCallback;

class ToggleThirdSettingAction implements ConfirmCallback {
	
	final MsgSettingActivity msgSettingAct;
	
	ToggleThirdSettingAction(MsgSettingActivity msgSettingAct){
		this.msgSettingAct = msgSettingAct;
	}

	@Override
	public void onConfirm() {
		// The vibrate flag is flipped in the row and then the new value is saved.
		msgSettingAct.vibrateItem.setChecked(!msgSettingAct.vibrateItem.isChecked());
		AppSettings.setMessageVibrate(msgSettingAct.context, msgSettingAct.vibrateItem.isChecked());		
		msgSettingAct.adapter.notifyDataSetChanged();	
	}
}
