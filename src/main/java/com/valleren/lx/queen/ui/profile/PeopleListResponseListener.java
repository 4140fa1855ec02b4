/*
 * Handles the server's reply listing people. For each entry it looks the user up in the owner
 * app's UserCache and keeps each found user once, in reply order. It then hands the list to
 * ConstellationHeaderView.updateUserList.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response.Listener;
import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.PeopleConsum;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.model.User;

import java.util.ArrayList;
import java.util.List;

class PeopleListResponseListener implements
		Listener<BaseServerResponse<List<PeopleConsum>>> {

	final ConstellationHeaderView owner;

	PeopleListResponseListener(ConstellationHeaderView owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(
			BaseServerResponse<List<PeopleConsum>> response) {
		loadUsers(response);
	}

	public void loadUsers(BaseServerResponse<List<PeopleConsum>> response) {
		// A null reply or result returns early, and updateUserList is not called.
		if (response == null || response.result == null) {
			return;
		}

		List<User> users = new ArrayList<User>();
		User myUser;
		for (PeopleConsum pc : response.result) {
			UserCache userProcessor = ProcessorRegistry.getProcessor(
					owner.getAppId(), UserCache.class);
			myUser = userProcessor.getItem((long) pc.getUid());
			// Users missing from the cache are skipped. Repeats are dropped by a contains check on
			// the list, which costs a full scan for each entry.
			if (myUser != null && !users.contains(myUser)) {
				users.add(myUser);
			}
		}
		ConstellationHeaderView.updateUserList(owner, users);
	}
}
