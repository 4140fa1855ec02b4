/*
 * Top-bar buttons of the kick screen: the first finishes it, the second does nothing, and the
 * third moves on to confirmKick.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.util.LogUtil;
import com.valleren.view.ThreeButtonListener;

/**
 * The top bar of MeetingRoomKickMemberAct.
 */
final class KickTopBarListener implements ThreeButtonListener {
	final MeetingRoomKickMemberAct activity;

	KickTopBarListener(MeetingRoomKickMemberAct activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View view) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
		// With nothing picked a toast is shown instead, so the confirmation never opens for an
		// empty kick list.
		if (activity.kickList.isEmpty()) {
			LogUtil.showToast(activity, "请选择要踢的对象");
		} else {
			activity.confirmKick();
		}
	}
}
