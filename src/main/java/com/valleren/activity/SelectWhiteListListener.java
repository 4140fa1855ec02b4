/*
 * Handles a tap on the chooser label of a with_white privacy row: it selects that row, then opens
 * SelectContacts with the current whiteList so the user can choose who is included.
 */
package com.valleren.activity;

import android.content.Intent;
import android.view.View;

import com.valleren.authorization.ShoutAuthorizationApi;
import com.valleren.contact.SelectContacts;

class SelectWhiteListListener implements View.OnClickListener {
	final PrivacyItemAdapter owner;
	final int position;

	SelectWhiteListListener(PrivacyItemAdapter owner, int position) {
		this.owner=owner;
		this.position=position;
	}

	public void onClick(View v) {

		// groupId 4 is set for this choice; the black-list listener sets 1 instead.
		this.owner.owner.groupId = 4;

		// Checks only the tapped row and unchecks every other, keeping a single selection, and
		// shows the chosen name in the header.
		for (int i = 0; i < this.owner.items.size(); i++) {
			if (i == this.position) {
				this.owner.items.get(i).setChecked(true);
				this.owner.owner.headerRightText.setText(this.owner.items.get(i).getName());
			} else {
				this.owner.items.get(i).setChecked(false);
			}
		}

		Intent intent = new Intent();
		intent.setClass(this.owner.context, SelectContacts.class);
		// Extras include the blacklist read through ShoutAuthorizationApi as exceptArrayList, the
		// current whiteList and the owner's returnTypeWhite.
		intent.putExtra("exceptArrayList",
				ShoutAuthorizationApi.getBlacklist(this.owner.context));
		intent.putExtra("returnActName", SharePrivacySetAct.class.getName());
		intent.putExtra("selected_friend", owner.owner.whiteList);
		intent.putExtra("returnType", owner.owner.returnTypeWhite);
		intent.putExtra("accountId", owner.owner.accountId);
		intent.putExtra("type", 0);
		intent.putExtra("showMyself", owner.owner.enabled);
		// Request code 302 is the same one the black-list listener uses.
		this.owner.owner.startActivityForResult(intent, 302);
	}
}
