/*
 * Contact-us row action that hands another fixed web address to CommonHelper.seeHelpUrlWithHeader
 * with the contact-us context and true as the last argument.
 */
package com.valleren.lx.help.login;

import com.valleren.model.ConfirmCallback;
import com.valleren.util.CommonHelper;

class OpenWeiboItemAction implements ConfirmCallback {

	final HelpContactUsAct contactUsAct;

	OpenWeiboItemAction(HelpContactUsAct contactUsAct) {
		this.contactUsAct = contactUsAct;
	}

	@Override
	public void onConfirm() {
		String url = "http://weibo.com/sample_account";
		CommonHelper.seeHelpUrlWithHeader(contactUsAct.context, url, true);
	}
}
