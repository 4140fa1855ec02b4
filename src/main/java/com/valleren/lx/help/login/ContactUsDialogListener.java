/*
 * Top bar listener for the contact-us screen: the first button finishes HelpContactUsAct,
 * returning to the previous screen, and the other two buttons do nothing.
 */
package com.valleren.lx.help.login;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * 联系我们界面，按钮点击事件监听类
 */
class ContactUsDialogListener implements ThreeButtonListener {

	final HelpContactUsAct contactUsAct;

	ContactUsDialogListener(HelpContactUsAct contactUsAct) {
		this.contactUsAct = contactUsAct;
	}

	@Override
	public void onButton1Click(View view) {
		contactUsAct.finish();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
	}
}
