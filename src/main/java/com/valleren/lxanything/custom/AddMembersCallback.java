/*
 * After a successful add from the member list, reloads that list and tells every registered
 * CustomChangeListener to refresh.
 */
package com.valleren.lxanything.custom;

import org.json.JSONObject;

/**
 * The invited contacts joined: the list loads again, and the screens that show the activity know.
 */
class AddMembersCallback extends MemberScreenCallback {
	AddMembersCallback(ActCustomMemberList screen) {
		super(screen);
	}

	@Override
	void onOk(JSONObject json) {
		screen.loadMembers();
		CustomChangeNotifier.getInstance().notifyChanged();
	}
}
