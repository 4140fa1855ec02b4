/*
 * Fetches the activity's members through AnythingApi.getCustomMembers with the app type set on
 * MemberRequest (0 when never set) and the group id given.
 */
package com.valleren.lxanything.custom;

import android.content.Context;

import com.valleren.lxanything.util.AnythingApi;
import com.valleren.net.RequestListener;

/**
 * Asks for the members of a custom activity.
 */
class MemberListRequest extends MemberRequest {
	private final long groupId;

	MemberListRequest(Context context, long groupId) {
		super(context);
		this.groupId = groupId;
	}

	@Override
	void execute(RequestListener listener) {
		AnythingApi.getCustomMembers(context, appType, groupId, listener);
	}
}
