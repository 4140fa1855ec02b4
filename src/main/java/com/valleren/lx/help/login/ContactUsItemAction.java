/*
 * Help-list action that starts HelpContactUsAct, using the Help activity's context for the intent
 * and the Help activity to launch it.
 */
package com.valleren.lx.help.login;

import android.content.Intent;

import com.valleren.model.ConfirmCallback;

class ContactUsItemAction implements ConfirmCallback {

	final Help helpAct;

	ContactUsItemAction(Help helpAct) {
		this.helpAct = helpAct;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(helpAct.context, HelpContactUsAct.class);
		helpAct.startActivity(intent);
	}
}
