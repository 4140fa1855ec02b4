/*
 * Receives the online member list. The answer is parsed and its members are built on the network
 * thread; then, on the UI thread, the pull-to-refresh ends and the loading dialog closes whatever
 * the outcome. Only a status of 1 replaces the activity's members, sorts them with sortMembers,
 * clears isFirstLoad and refreshes the adapter, so a failure leaves the old list on screen.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shows the people present in the room, as the tab and gender filter picked them.
 */
final class OnlineMemberLoadCallback implements RequestListener {
	final CustomImOnLineMemberListAct activity;

	OnlineMemberLoadCallback(CustomImOnLineMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		JSONObject json = RoomApi.parse(result);
		final boolean ok = json.optInt("s") == 1;
		final ArrayList<CustomImMember> members = RoomApi.parseMembers(json);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				finish();
				if (ok) {
					activity.members.clear();
					activity.members.addAll(members);
					CustomImOnLineMemberListAct.sortMembers(activity.members);
					activity.isFirstLoad = false;
					activity.adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Called on success, failure and network error alike, so the refresh spinner is stopped on
	 * every outcome; the dialog may be null and is then skipped.
	 */
	private void finish() {
		activity.listView.onRefreshComplete();
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}
}
