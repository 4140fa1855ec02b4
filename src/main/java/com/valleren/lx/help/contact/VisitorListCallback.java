/*
 * Opens the visitor list for the fragment's userId, passed as the showAccountId extra, and starts
 * it from the fragment.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;

import com.valleren.feed.VisitorListAct;

class VisitorListCallback implements ActionCallback {

	final AllContactListFrag outer;

	VisitorListCallback(AllContactListFrag outer) {
		this.outer = outer;
	}

	@Override
	public void execute() {
		 Intent intent = new Intent(outer.activity,VisitorListAct.class);
		 intent.putExtra("showAccountId", outer.userId);
	     outer.startActivity(intent);
	}
}
