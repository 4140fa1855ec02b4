/*
 * Contact-us row action that hands a fixed web address to CommonHelper.seeHelpUrlWithHeader with
 * the contact-us context and true as the last argument.
 */
package com.valleren.lx.help.login;

import com.valleren.model.ConfirmCallback;
import com.valleren.util.CommonHelper;

class OpenWebsiteItemAction implements ConfirmCallback {

	final HelpContactUsAct contactUsAct;

	OpenWebsiteItemAction(HelpContactUsAct contactUsAct) {
		this.contactUsAct = contactUsAct;
	}

	@Override
	public void onConfirm() {
		String url = "http://www.sample-site.example";
		CommonHelper.seeHelpUrlWithHeader(contactUsAct.context, url, true);
	}
}
