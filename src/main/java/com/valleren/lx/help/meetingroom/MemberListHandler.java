/*
 * Receives member list results from MemberListCallback. On every message it stops the
 * pull-to-refresh and closes the loading dialog. On message 1 it replaces the activity's members,
 * sorts them, inserts the group headers and refreshes the adapter.
 */
package com.valleren.lx.help.meetingroom;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Shows a room's members once loaded (message 1): the owner first, under group headers.
 */
final class MemberListHandler extends Handler {
	final CustomImMemberListAct activity;

	MemberListHandler(CustomImMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Runs for both success and failure, so the refresh spinner and the dialog never stay up.
		activity.listView.onRefreshComplete();
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		if (msg.what == 1) {
			// A failure, message 0, skips this block and keeps the list as it was.
			activity.members.clear();
			activity.members.addAll((ArrayList<CustomImMember>) msg.obj);
			activity.sortMembers(activity.members);
			// The headers are inserted after sorting so the sort cannot move them among the
			// members.
			activity.insertGroupHeaders(activity.members);
			activity.isFirstLoad = false;
			activity.adapter.notifyDataSetChanged();
		}
	}
}
