/*
 * Resolves the uids of a preview-users answer through the app's UserCache and hands the users it
 * finds to the header's showPreviewUsers.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response;
import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.PeopleConsum;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the preview users of the answer, those the user cache knows, in its order.
 */
class PreviewUsersListener implements Response.Listener<BaseServerResponse<List<PeopleConsum>>> {
	final QueenProfileHeaderView header;

	PreviewUsersListener(QueenProfileHeaderView header) {
		this.header = header;
	}

	@Override
	public void onResponse(BaseServerResponse<List<PeopleConsum>> response) {
		if (response == null || response.result == null) {
			return;
		}
		List<User> users = new ArrayList<User>();
		// Uncached uids are dropped, so positions shift. For uids A, B and C with B uncached, the
		// header gets A and C at positions 0 and 1. Success is not checked, so any non-null result
		// list is used.
		for (PeopleConsum pc : response.result) {
			User user = ProcessorRegistry.getProcessor(header.getAppId(), UserCache.class).getItem((long) pc.getUid());
			if (user != null) {
				users.add(user);
			}
		}
		header.showPreviewUsers(users);
	}
}
