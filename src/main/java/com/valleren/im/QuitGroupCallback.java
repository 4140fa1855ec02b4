/*
 * Handles the server reply to quitting a group. On success it removes the group through
 * ChatGroupManager and deleteChatGroup, sends 1007 to the activity, updates the saved groups and
 * asks the server to delete the group's history. On error it sends 1008.
 */
package com.valleren.im;

import android.os.Message;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.ChatGroupManager;

class QuitGroupCallback implements RequestListener {
	final IMConverGroupSettingAct activity;

	QuitGroupCallback(IMConverGroupSettingAct act) {
		activity = act;
	}

	@Override
	public void onComplete(String result) {
		ChatGroupManager.getInstance().removeChatGroup(activity.context, activity.myAccountId, activity.group.getId());
		IMConverGroupSettingAct.deleteChatGroup(activity.context, activity.group.getId());
		Message msg = new Message();
		msg.what = 1007;
		activity.handler.sendMessage(msg);
		ImMessageHelper.startBackgroundTask(activity.context, activity.group.getId());
		ImMessageHelper.updateSavedChatGroup(activity.context,false,activity.group,activity.savedGroups);
		
		// DeleteDataCallback only logs the history deletion, so its outcome does not change the
		// quit result.
		DeleteDataCallback callback=new DeleteDataCallback(this);
		ImMessageHelper.requestDeleteGroupHistory(activity.context,activity.group.getId(),callback);
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(1008);
	}
}
