/*
 * Parses a server reply into a ChatGroup and stores it through the owner's saveChatGroup with the
 * held Context. Parse exceptions are only printed and network errors do nothing, so a failure
 * reaches no caller.
 */
package com.valleren.util;

import android.content.Context;

import com.valleren.model.ChatGroup;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

class ChatGroupNetCallback implements RequestListener {
	final ChatGroupManager owner;
	final Context context;

	ChatGroupNetCallback(ChatGroupManager owner, Context context) {
		super();
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onComplete(String content) {
		try {
			JSONObject jo = new JSONObject(content);
			ChatGroup group = new ChatGroup(jo);
			owner.saveChatGroup(context, group);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onError(LXHTTPException e) {
	}
}
