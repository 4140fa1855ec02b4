/*
 * Stores no-interrupt mode 0 in AppSettings and checks only closeItem among the three mode rows,
 * keeping them exclusive; notifyDataSetChanged redraws because only row objects changed.
 */
package com.valleren.lx.help.login;

import com.valleren.lx.config.AppSettings;
import com.valleren.model.ConfirmCallback;

class MsgModeZeroAction implements ConfirmCallback {

	final MsgNoInterupteSettingActivity noInterruptAct;

	MsgModeZeroAction(MsgNoInterupteSettingActivity noInterruptAct) {
		this.noInterruptAct = noInterruptAct;
	}

	@Override
	public void onConfirm() {
		AppSettings.setNoInterruptMode(noInterruptAct.context, 0);
		noInterruptAct.openItem.setChecked(false);
		noInterruptAct.closeItem.setChecked(true);
		noInterruptAct.nightItem.setChecked(false);
		noInterruptAct.adapter.notifyDataSetChanged();
	}
}
