/*
 * Help-row action that only calls CommonHelper.startFirstWelcome with the Help activity's context.
 */
package com.valleren.lx.help.login;

import com.valleren.model.ConfirmCallback;
import com.valleren.util.CommonHelper;

class ShareAppItemAction implements ConfirmCallback {

	final Help helpAct;

	ShareAppItemAction(Help helpAct) {
		this.helpAct = helpAct;
	}

	@Override
	public void onConfirm() {
		CommonHelper.startFirstWelcome(helpAct.context);
	}
}
