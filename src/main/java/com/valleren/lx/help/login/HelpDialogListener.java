/*
 * Top bar listener for the Help screen: button one finishes the Help activity, while buttons two
 * and three have empty handlers.
 */
package com.valleren.lx.help.login;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * 帮助界面，按钮点击事件监听
 */
class HelpDialogListener implements ThreeButtonListener {

	final Help helpAct;

	HelpDialogListener(Help helpAct) {
		this.helpAct = helpAct;
	}

	@Override
	public void onButton1Click(View view) {
		helpAct.finish();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
	}
}
