/*
 * The remove counterpart of AddMemberRequest: the same AnythingApi.changeCustomMembers call with
 * the flag false, for the ids given and the app type set through MemberRequest.
 */
package com.valleren.lxanything.custom;

import android.content.Context;

import com.valleren.lxanything.util.AnythingApi;
import com.valleren.net.RequestListener;

/**
 * Removes accounts (ids joined with commas) from a custom activity.
 */
class DeleteMemberRequest extends MemberRequest {
	private final String ids;

	DeleteMemberRequest(Context context, String ids) {
		super(context);
		this.ids = ids;
	}

	@Override
	void execute(RequestListener listener) {
		AnythingApi.changeCustomMembers(context, appType, ids, false, listener);
	}
}
