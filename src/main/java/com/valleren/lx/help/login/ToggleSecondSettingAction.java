/*
 * Flips the soundItem row's checked state, saves the new value as the message sound setting and
 * redraws the list; the row is flipped first so the saved value matches the shown one.
 */
package com.valleren.lx.help.login;

import com.valleren.lx.config.AppSettings;
import com.valleren.model.ConfirmCallback;

class ToggleSecondSettingAction implements ConfirmCallback {
	
	final MsgSettingActivity msgSettingAct;
	
	ToggleSecondSettingAction(MsgSettingActivity msgSettingAct){
		this.msgSettingAct = msgSettingAct;
	}

	@Override
	public void onConfirm() {
		msgSettingAct.soundItem.setChecked(!msgSettingAct.soundItem.isChecked());
		AppSettings.setMessageSound(msgSettingAct.context, msgSettingAct.soundItem.isChecked());	
		msgSettingAct.adapter.notifyDataSetChanged();	
	}
}
