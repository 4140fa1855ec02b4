/*
 * Top bar listener for the settings screen; the first button finishes SettingAct to go back, and
 * the second and third buttons do nothing.
 */
package com.valleren.lx.help.login;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * 设置界面，按钮点击事件监听 返回上一个界面
 */
class SettingDialogListener implements ThreeButtonListener {

	final SettingAct settingAct;
	
	SettingDialogListener(SettingAct settingAct){
		this.settingAct = settingAct;
	}
	
	@Override
	public void onButton1Click(View view) {
		settingAct.finish();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
	}
}
