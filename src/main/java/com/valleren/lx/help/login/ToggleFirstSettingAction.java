/*
 * Flips the showDetailItem row's checked state, saves the new value as the message show-detail
 * setting and redraws the list; the row is flipped first so the saved value matches the shown one.
 */
package com.valleren.lx.help.login;

import com.valleren.lx.config.AppSettings;
import com.valleren.model.ConfirmCallback;

class ToggleFirstSettingAction implements ConfirmCallback {
	
	final MsgSettingActivity msgSettingAct;
	
	ToggleFirstSettingAction(MsgSettingActivity msgSettingAct){
		this.msgSettingAct = msgSettingAct;
	}

	@Override
	public void onConfirm() {
		msgSettingAct.showDetailItem.setChecked(!msgSettingAct.showDetailItem.isChecked());
		AppSettings.setMessageShowDetail(msgSettingAct.context, msgSettingAct.showDetailItem.isChecked());
		msgSettingAct.adapter.notifyDataSetChanged();	
	}
}
