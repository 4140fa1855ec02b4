/*
 * Callback that, once a chat group is loaded, hands it to the conversation list adapter with the
 * row holder and conversation captured at construction; the id and code arguments are unused.
 */
package com.valleren.im;

import com.valleren.model.ChatGroup;
import com.valleren.util.ChatGroupListener;

class ChatGroupLoadCallback implements ChatGroupListener {
	final ConverViewHolder holder;
	final IMConver conver;
	final ConverListAdapter adapter;

	ChatGroupLoadCallback(ConverListAdapter adapter, ConverViewHolder holder, IMConver conver) {
		this.adapter = adapter;
		this.holder = holder;
		this.conver = conver;
	}

	@Override
	public void onGroupLoaded(long id,  ChatGroup chatGroup,long code) {
		adapter.bindGroupInfo(chatGroup, holder, conver);
	}
}
