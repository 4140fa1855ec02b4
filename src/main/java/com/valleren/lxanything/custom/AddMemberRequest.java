/*
 * Sends the given ids to AnythingApi.changeCustomMembers with the add flag true; the app type
 * comes from MemberRequest and is 0 unless set before execute.
 */
package com.valleren.lxanything.custom;

import android.content.Context;

import com.valleren.lxanything.util.AnythingApi;
import com.valleren.net.RequestListener;

/**
 * Adds accounts (ids joined with commas) to a custom activity.
 */
class AddMemberRequest extends MemberRequest {
	private final String ids;

	AddMemberRequest(Context context, String ids) {
		super(context);
		this.ids = ids;
	}

	@Override
	void execute(RequestListener listener) {
		AnythingApi.changeCustomMembers(context, appType, ids, true, listener);
	}
}
