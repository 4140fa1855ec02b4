/*
 * Message-settings row action that opens MsgNoInterupteSettingActivity, using the context held by
 * MsgSettingActivity and starting the new screen from that activity.
 */
package com.valleren.lx.help.login;

import android.content.Intent;

import com.valleren.model.ConfirmCallback;

class MsgNoInterruptItemAction implements ConfirmCallback {

	final MsgSettingActivity msgSettingAct;

	MsgNoInterruptItemAction(MsgSettingActivity msgSettingAct) {
		this.msgSettingAct = msgSettingAct;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(msgSettingAct.context, MsgNoInterupteSettingActivity.class);
		msgSettingAct.startActivity(intent);
	}
}
