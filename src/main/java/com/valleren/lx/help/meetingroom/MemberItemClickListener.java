/*
 * Opens the contact details of the tapped member row and records that member's id in the
 * activity's selectedId.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;
import android.widget.AdapterView;

import com.valleren.util.CommonHelper;

/**
 * A member's row (not a group header) shows the member's details.
 */
final class MemberItemClickListener implements AdapterView.OnItemClickListener {
	final CustomImMemberListAct activity;

	MemberItemClickListener(CustomImMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list view's position includes its header views, so they are subtracted to get the
		// adapter index; for example, position 3 with one header gives index 2.
		int index = position - activity.listView.getHeaderViewsCount();
		// Taps on headers or the footer fall outside the adapter range and are ignored.
		if (index >= 0 && index < activity.adapter.getCount()) {
			CustomImMember member = (CustomImMember) activity.adapter.getItem(index);
			// Group header rows have a negative account id, so tapping one does nothing.
			if (member.getcAccountId() > 0) {
				activity.selectedId = member.getcAccountId();
				CommonHelper.seeContactDetail(activity, member.getcAccountId());
			}
		}
	}
}
