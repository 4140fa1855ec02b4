package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.model.Contact;

/**
 * Uses the same add friend action as the add button, for the contact at the bound position.
 */
class RecommendDeleteClickListener implements View.OnClickListener {

	final RecommendAdapter adapter;
	private final int position;

	RecommendDeleteClickListener(RecommendAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.recommendAct.openAddFriend((Contact) adapter.recommendAct.contacts.get(position));
	}
}
