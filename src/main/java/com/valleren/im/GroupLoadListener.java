/*
 * When a chat group finishes loading, stores it on the settings activity, then sends message 3001
 * with the group's member list to the activity's handler.
 */
package com.valleren.im;

import android.os.Message;

import com.valleren.model.ChatGroup;
import com.valleren.util.ChatGroupListener;

class GroupLoadListener implements ChatGroupListener {
	final IMConverGroupSettingAct activity;

	GroupLoadListener(IMConverGroupSettingAct act) {
		activity = act;
	}

	@Override
	public void onGroupLoaded(long groupId, ChatGroup chatGroup, long ownerId) {
		activity.group = chatGroup;
		Message msg = new Message();
		msg.what = 3001;
		msg.obj = chatGroup.getMembers();
		activity.handler.sendMessage(msg);
	}
}
