/*
 * Applies a remark update broadcast to the group settings screen: the matching member's name
 * becomes the remark, the group is saved through ChatGroupManager, and the grid is redrawn.
 */
package com.valleren.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.util.ChatGroupManager;

class RemarkUpdateReceiver extends BroadcastReceiver {
	final IMConverGroupSettingAct activity;

	RemarkUpdateReceiver(IMConverGroupSettingAct act) {
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null && intent.getAction().equals("com.valleren.help.action.update.remark")) {
			try {
				long accountId = intent.getLongExtra("accountId", 0L);
				String remark = intent.getStringExtra("remark");
				// An account id of 0, which is the default when the extra is missing, skips the
				// update; only the adapter refresh runs.
				if (accountId > 0 && activity.members != null && activity.members.size() > 0) {
					for (int i = 0; i < activity.members.size(); i++) {
						if (activity.members.get(i) == null) {
							continue;
						}
						if (activity.members.get(i).accountId == accountId) {
							activity.members.get(i).name = remark;
							// Stops at the first matching member; the group is saved even when no
							// member matched.
							break;
						}
					}
					activity.group.setMembers(activity.members);
					ChatGroupManager.getInstance().saveChatGroup(context, activity.group);
				}
				if (activity.adapter != null) {
					activity.adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
