/*
 * TextWatcher on the room name that re-checks the submit button after each edit; the before and
 * during hooks are empty.
 */
package com.valleren.lx.help.chatroom;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows or hides the submit button as the room name changes.
 */
class RoomNameWatcher implements TextWatcher {
	final CreateChatRoomForOldFriendAct activity;

	RoomNameWatcher(CreateChatRoomForOldFriendAct activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// afterTextChanged runs once the edit is applied, so the field already holds the new name
		// when updateSubmitButton runs.
		activity.updateSubmitButton();
	}
}
