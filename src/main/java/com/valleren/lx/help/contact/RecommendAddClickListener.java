/*
 * On click, opens the add-friend flow for the contact at the stored position, looked up in the
 * activity's contacts list at click time.
 */
package com.valleren.lx.help.contact;

import android.view.View;

class RecommendAddClickListener implements View.OnClickListener {

	final RecommendAdapter adapter;
	private final int position;

	RecommendAddClickListener(RecommendAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.recommendAct.openAddFriend(adapter.recommendAct.contacts.get(position));
	}
}
