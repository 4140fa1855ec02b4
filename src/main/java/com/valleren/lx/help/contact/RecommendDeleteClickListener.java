/*
 * On click of the row's status image, opens the add-friend flow for the contact at the stored
 * position in the activity's current contacts list.
 */
package com.valleren.lx.help.contact;

import android.view.View;

class RecommendDeleteClickListener implements View.OnClickListener {

	final RecommendAdapter adapter;
	private final int position;

	RecommendDeleteClickListener(RecommendAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.recommendAct.openAddFriend(adapter.recommendAct.contacts.get(position));
	}
}
