/*
 * After a successful removal, drops the row at position from the screen's members, rebuilds the
 * adapter's rows and notifies change listeners.
 */
package com.valleren.lxanything.custom;

import org.json.JSONObject;

/**
 * The member was removed: the list loses the row, and the screens that show the activity know.
 */
class DeleteMemberCallback extends MemberScreenCallback {
	final int position;

	DeleteMemberCallback(ActCustomMemberList screen, int position) {
		super(screen);
		this.position = position;
	}

	@Override
	void onOk(JSONObject json) {
		// position indexes screen.members, the full list with headers, not the filtered rows.
		screen.members.remove(position);
		screen.memberAdapter.notifyDataSetChanged();
		CustomChangeNotifier.getInstance().notifyChanged();
	}
}
