/*
 * Top bar listener for the message settings screen; the first button finishes MsgSettingActivity,
 * and the second and third buttons are wired to empty handlers.
 */
package com.valleren.lx.help.login;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * 消息通知设置界面，按钮点击事件监听
 */
class MsgSettingDialogListener implements ThreeButtonListener {

	final MsgSettingActivity msgSettingAct;

	MsgSettingDialogListener(MsgSettingActivity msgSettingAct) {
		this.msgSettingAct = msgSettingAct;
	}

	@Override
	public void onButton1Click(View view) {
		msgSettingAct.finish();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
	}
}
