/*
 * No-op ConfirmCallback for contact-us rows; its stored activity reference is never read.
 */
package com.valleren.lx.help.login;

import com.valleren.model.ConfirmCallback;

class EmptyContactItemAction implements ConfirmCallback {

	final HelpContactUsAct contactUsAct;

	EmptyContactItemAction(HelpContactUsAct contactUsAct) {
		this.contactUsAct = contactUsAct;
	}

	@Override
	public void onConfirm() {
	}
}
