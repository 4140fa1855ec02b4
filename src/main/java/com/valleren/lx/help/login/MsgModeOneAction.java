/*
 * Stores no-interrupt mode 1 in AppSettings and checks only openItem among the three mode rows,
 * keeping them exclusive; notifyDataSetChanged redraws because only row objects changed.
 */
package com.valleren.lx.help.login;

import com.valleren.lx.config.AppSettings;
import com.valleren.model.ConfirmCallback;

class MsgModeOneAction implements ConfirmCallback {

	final MsgNoInterupteSettingActivity noInterruptAct;

	MsgModeOneAction(MsgNoInterupteSettingActivity noInterruptAct) {
		this.noInterruptAct = noInterruptAct;
	}

	@Override
	public void onConfirm() {
		AppSettings.setNoInterruptMode(noInterruptAct.context, 1);
		noInterruptAct.openItem.setChecked(true);
		noInterruptAct.closeItem.setChecked(false);
		noInterruptAct.nightItem.setChecked(false);
		noInterruptAct.adapter.notifyDataSetChanged();
	}
}
