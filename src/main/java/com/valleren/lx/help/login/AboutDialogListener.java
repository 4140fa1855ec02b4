/*
 * Closes the About activity when the top bar's first button is pressed; presses on its second and
 * third buttons are ignored.
 */
package com.valleren.lx.help.login;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * 关于界面，按钮点击事件监听类
 */
class AboutDialogListener implements ThreeButtonListener {

	final About aboutAct;

	AboutDialogListener(About aboutAct){
		this.aboutAct = aboutAct;
	}
	
	@Override
	public void onButton1Click(View view) {
		aboutAct.finish();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
	}
}
