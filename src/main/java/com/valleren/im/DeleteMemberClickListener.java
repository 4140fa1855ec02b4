/*
 * Click handler for a member's delete button in the member grid; it passes that member and its
 * list position to the activity's modifyMemberNick.
 */
package com.valleren.im;

import android.view.View;

import com.valleren.model.GroupMember;

class DeleteMemberClickListener implements View.OnClickListener {
	final GroupMemberAdapter adapter;
	final GroupMember member;
	final int position;

	DeleteMemberClickListener(GroupMemberAdapter memberAdapter, GroupMember groupMember, int i) {
		adapter = memberAdapter;
		member = groupMember;
		position = i;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.modifyMemberNick(member, position);
	}
}
