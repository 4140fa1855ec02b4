/*
 * Opens ContactLocalListAct for a result under request code 100, and that result comes back to the
 * search activity's onActivityResult with the same code.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;
import android.view.View;

class SearchLocalContactClickListener implements View.OnClickListener {

	final FriendSearchAccount searchAccountAct;

	SearchLocalContactClickListener(FriendSearchAccount account) {
		this.searchAccountAct = account;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(searchAccountAct.context, ContactLocalListAct.class);
		searchAccountAct.startActivityForResult(intent, 100);
	}
}
