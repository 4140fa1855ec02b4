/*
 * Handles a tap on the exclusion label of a with_black privacy row: it selects that row, then
 * opens SelectContacts with the current blackList so the user can choose people to exclude.
 */
package com.valleren.activity;

import android.content.Intent;
import android.view.View;

import com.valleren.authorization.ShoutAuthorizationApi;
import com.valleren.contact.SelectContacts;

class SelectBlackListListener implements View.OnClickListener {
	final PrivacyItemAdapter owner;
	final int position;

	SelectBlackListListener(PrivacyItemAdapter owner, int position) {
		this.owner=owner;
		this.position=position;
	}

	public void onClick(View v) {

		// groupId 1 is set for this choice; the white-list listener sets 4 instead.
		this.owner.owner.groupId = 1;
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
		// current selection and the owner's returnTypeBlack.
		intent.putExtra("exceptArrayList",
				ShoutAuthorizationApi.getBlacklist(this.owner.context));
		intent.putExtra("returnActName", SharePrivacySetAct.class.getName());
		intent.putExtra("selected_friend", owner.owner.blackList);
		intent.putExtra("returnType", owner.owner.returnTypeBlack);
		intent.putExtra("accountId", owner.owner.accountId);
		intent.putExtra("type", 0);
		intent.putExtra("showMyself", owner.owner.enabled);
		// Request code 302 is the same one the white-list listener uses.
		this.owner.owner.startActivityForResult(intent, 302);

	}
}
