/*
 * Rebuilds the member screen's list from the answer and ends the pull-to-refresh; a missing data
 * object throws inside onOk, which CustomCallback turns into the failure toast.
 */
package com.valleren.lxanything.custom;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The members arrived ({s, data: {list}}): sorted, with a header before each group.
 */
class LoadMembersCallback extends MemberScreenCallback {
	LoadMembersCallback(ActCustomMemberList screen) {
		super(screen);
	}

	@Override
	void onOk(JSONObject json) {
		JSONArray list = json.optJSONObject("data").optJSONArray("list");
		ArrayList<CustomMemberModel> loaded = new ArrayList<CustomMemberModel>();
		for (int i = 0; list != null && i < list.length(); i++) {
			loaded.add(new CustomMemberModel(list.optJSONObject(i)));
		}
		// Sorting comes before the headers go in, so the comparator never moves a header; members
		// is then refilled in place.
		screen.sortMembers(loaded);
		screen.insertGroupHeaders(loaded);
		screen.members.clear();
		screen.members.addAll(loaded);
		screen.firstLoad = false;
		screen.memberAdapter.notifyDataSetChanged();
		screen.memberList.onRefreshComplete();
	}
}
