/*
 * Toggles the tapped member in kickList and redraws the adapter so the row's check follows.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;
import android.widget.AdapterView;

/**
 * A member's row picks them for the kick, or unpicks them.
 */
final class KickItemClickListener implements AdapterView.OnItemClickListener {
	final MeetingRoomKickMemberAct activity;

	KickItemClickListener(MeetingRoomKickMemberAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count list headers, so they are shifted: with one header, position 1 is member
		// 0; taps on headers or past the last member return.
		int index = position - activity.listView.getHeaderViewsCount();
		if (index < 0 || index >= activity.members.size()) {
			return;
		}
		CustomImMember member = activity.members.get(index);
		// remove returns false when the member was not picked, and only then is it added, so each
		// tap flips the choice.
		if (!activity.kickList.remove(member)) {
			activity.kickList.add(member);
		}
		activity.adapter.notifyDataSetChanged();
	}
}
