/*
 * Sends a tap on the contact-us list to the ConfirmCallback of the item at that position in
 * HelpContactUsAct.items, so list rows and items must match.
 */
package com.valleren.lx.help.login;

import android.view.View;
import android.widget.AdapterView;

//点击事件
class ContactUsItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final HelpContactUsAct contactUsAct;

	ContactUsItemClickListener(HelpContactUsAct contactUsAct) {
		this.contactUsAct = contactUsAct;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		(contactUsAct.items.get(position)).getListener().onConfirm();
	}
}
