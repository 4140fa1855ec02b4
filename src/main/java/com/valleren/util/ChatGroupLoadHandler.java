/*
 * Runs on the handler's thread to finish a group load that a ChatGroupFetchCallback started.
 * Message 9001 carries the parsed group, which keeps the mute and show-name settings of the group
 * given at construction. It then goes to the listener and is saved with the owner's whole map for
 * the account. Message 9002 gives the listener an empty ChatGroup.
 */
package com.valleren.util;

import android.os.Handler;
import android.os.Message;

import com.valleren.lianxi.LXApplication;
import com.valleren.model.ChatGroup;

class ChatGroupLoadHandler extends Handler {
 
	final ChatGroupManager owner;
	final ChatGroup group;
	final ChatGroupListener listener;
	final long groupId, accountId;
	

	ChatGroupLoadHandler(ChatGroupManager owner, ChatGroup group,
			ChatGroupListener listener, long groupId, long accountId) {
		super();
		this.owner = owner;
		this.group = group;
		this.listener = listener;
		this.groupId = groupId;
		this.accountId = accountId;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 9001:
			ChatGroup group = (ChatGroup) msg.obj;
			if (this.group != null) {
				group.setMute(this.group.isMute());
				group.setShowChatPersonName(this.group.isShowChatPersonName());
			}
			listener.onGroupLoaded(groupId, group, accountId);
			// Keyed by the parsed group's own id, not by the requested groupId.
			owner.chatGroupMap.put(group.getId(), group);
			owner.saveChatGroupMap(LXApplication.getInstance(), accountId,
					owner.chatGroupMap);
			break;
		case 9002:
			listener.onGroupLoaded(groupId, new ChatGroup(), accountId);
		}
	}
}
