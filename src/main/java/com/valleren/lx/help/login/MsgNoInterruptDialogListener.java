/*
 * Top bar listener for the no-interrupt setting screen; the first button finishes
 * MsgNoInterupteSettingActivity and the second and third buttons are wired to empty handlers.
 */
package com.valleren.lx.help.login;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * 消息免打扰设置界面，按钮点击事件监听
 */
class MsgNoInterruptDialogListener implements ThreeButtonListener {

	final MsgNoInterupteSettingActivity noInterruptAct;

	MsgNoInterruptDialogListener(MsgNoInterupteSettingActivity noInterruptAct) {
		this.noInterruptAct = noInterruptAct;
	}

	@Override
	public void onButton1Click(View view) {
		noInterruptAct.finish();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
	}
}
