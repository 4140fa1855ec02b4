/*
 * Static helper with no instances; it forwards one page request for invitable contacts to
 * AnythingApi.getInviteContacts, and the listener handles the answer.
 */
package com.valleren.lxanything.custom;

import android.content.Context;

import com.valleren.lxanything.util.AnythingApi;
import com.valleren.net.RequestListener;

/**
 * Loads the contacts that may be invited to a custom activity.
 */
final class InviteContactLoader {
	private InviteContactLoader() {
	}

	static void load(Context context, long appType, int pageSize, long groupId, RequestListener listener) {
		AnythingApi.getInviteContacts(context, appType, pageSize, groupId, listener);
	}
}
