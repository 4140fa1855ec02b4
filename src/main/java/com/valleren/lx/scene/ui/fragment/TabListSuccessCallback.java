/*
 * Fills ScProfileContentProviderFrag's profile card from a batch answer of raw JSON elements.
 * Element 0 is parsed as a user and element 3 as an ScProfilePage; elements 1 and 2 are not read
 * here. Either may be missing, and the card is bound only when the header view is a
 * ProfileHeaderView.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScProfilePage;
import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.lx.servant.model.User;

import java.util.List;

/**
 * The member's base info and counts fill the profile's head.
 */
class TabListSuccessCallback implements Response.Listener<BaseServerResponse<List<JsonElement>>> {

	final ScProfileContentProviderFrag owner;

	TabListSuccessCallback(ScProfileContentProviderFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(BaseServerResponse<List<JsonElement>> response) {
		// Fewer than four elements leaves the head unchanged; a batch of 3 returns here before
		// index 3 is read.
		if (response == null || !response.isSuccess() || response.result == null || response.result.size() < 4) {
			return;
		}
		// Each element is turned back into a JSON string and parsed again, because only its
		// element type is known at this point.
		BaseServerResponse<User> info = JsonUtils.fromJson(response.result.get(0).toString(), new TypeToken<BaseServerResponse<User>>() {
		});
		BaseServerResponse<ScProfilePage> summary = JsonUtils.fromJson(response.result.get(3).toString(),
				new TypeToken<BaseServerResponse<ScProfilePage>>() {
				});
		// A missing or unparsable user falls back to the user the fragment already holds, so the
		// card is never bound without a user from one of the two.
		User user = info != null && info.result != null ? info.result : owner.user;
		if (owner.createHeaderView() instanceof com.valleren.lx.scene.ui.widget.ProfileHeaderView) {
			owner.profileCard.bind(user, summary == null ? null : summary.result);
		}
	}
}
