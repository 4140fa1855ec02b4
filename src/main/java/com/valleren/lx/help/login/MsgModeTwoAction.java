/*
 * Stores no-interrupt mode 2 in AppSettings and checks only nightItem among the three mode rows,
 * keeping them exclusive; notifyDataSetChanged redraws because only row objects changed.
 */
package com.valleren.lx.help.login;

import com.valleren.lx.config.AppSettings;
import com.valleren.model.ConfirmCallback;

class MsgModeTwoAction implements ConfirmCallback {

	final MsgNoInterupteSettingActivity noInterruptAct;

	MsgModeTwoAction(MsgNoInterupteSettingActivity noInterruptAct) {
		this.noInterruptAct = noInterruptAct;
	}

	@Override
	public void onConfirm() {
		AppSettings.setNoInterruptMode(noInterruptAct.context, 2);
		noInterruptAct.openItem.setChecked(false);
		noInterruptAct.closeItem.setChecked(false);
		noInterruptAct.nightItem.setChecked(true);
		noInterruptAct.adapter.notifyDataSetChanged();
	}
}
