/*
 * Handles the server reply for one group: the JSON is parsed into a ChatGroup, posted to the
 * handler as message 9001 and stored in the owner's chatGroupMap under the requested id. A parse
 * failure or a network error posts 9002 instead; these are the two codes ChatGroupLoadHandler
 * switches on.
 */
package com.valleren.util;

import android.os.Handler;

import com.valleren.model.ChatGroup;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

class ChatGroupFetchCallback implements RequestListener {
	final ChatGroupManager owner;
	final Handler handler;
	final long groupId;

	ChatGroupFetchCallback(ChatGroupManager owner, Handler handler, long groupId) {
		super();
		this.owner = owner;
		this.handler = handler;
		this.groupId = groupId;
	}

	@Override
	public void onComplete(String content) {
		try {
			JSONObject jo = new JSONObject(content);
			ChatGroup group = new ChatGroup(jo);
			handler.obtainMessage(9001, group)
					.sendToTarget();
			owner.chatGroupMap.put(groupId, group);
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(9002);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		handler.sendEmptyMessage(9002);
	}
}
