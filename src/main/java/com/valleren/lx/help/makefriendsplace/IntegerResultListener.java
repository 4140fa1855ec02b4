/*
 * Receives an Integer result callback from a chat room request and ignores the result, the status
 * code and any error, so nothing in the activity changes.
 */
package com.valleren.lx.help.makefriendsplace;

import com.valleren.lx.help.chatroom.ResultCallback;
import com.valleren.net.LXHTTPException;

class IntegerResultListener implements ResultCallback<Integer> {
	final MakeFriendsPlaceIMConverDetailsActivity activity;

	IntegerResultListener(MakeFriendsPlaceIMConverDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Integer result) {

	}

	@Override
	public void onCode(int code) {

	}

	@Override
	public void onError(LXHTTPException c) {

	}
}
