/*
 * Chooses the detail screen's main action from the contact's flag. A flag of 1 or 2 opens an IM
 * conversation with that contact, passing its account id, name, logo URL and dispatch type 1; any
 * other flag starts the add-friend flow.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;
import android.view.View;

import com.valleren.im.IMConverDetailsAct;

class SearchDetailActionClickListener implements View.OnClickListener {
	final FriendSearchDetail detailAct;

	SearchDetailActionClickListener(FriendSearchDetail detail) {
		this.detailAct = detail;
	}

	@Override
	public void onClick(View v) {
		if (detailAct.contact.getContactFlag() == 1 
				|| detailAct.contact.getContactFlag() == 2) {
			Intent intent = new Intent(detailAct.context, IMConverDetailsAct.class);
			intent.putExtra("toAccountId", detailAct.contact.getcAccountId());
			intent.putExtra("contactName", detailAct.contact.getcName());
			intent.putExtra("logoUrl", detailAct.contact.getcLogo());
			intent.putExtra("dispatchType", 1);
			detailAct.startActivity(intent);
		} else {
			detailAct.openAddFriend(detailAct.contact);
		}
	}
}
