/*
 * Parses the profile page JSON for ScMineFrag and shows the counts it carries.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScProfilePage;
import com.valleren.lx.servant.common.core.JsonUtils;

/**
 * The profile's counts (followers, vips, follows) show on the page.
 */
class ProfileSuccessListener implements Response.Listener<String> {

	final ScMineFrag owner;

	ProfileSuccessListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String json) {
		// The refresh indicator is stopped before parsing, so it also stops when the response
		// fails or cannot be parsed.
		owner.scrollView.onRefreshComplete();
		BaseServerResponse<ScProfilePage> response = JsonUtils.fromJson(json, new TypeToken<BaseServerResponse<ScProfilePage>>() {
		});
		// A failed or empty response leaves the earlier counts on screen.
		if (response != null && response.isSuccess() && response.result != null) {
			owner.showProfileCounts(response.result);
		}
	}
}
