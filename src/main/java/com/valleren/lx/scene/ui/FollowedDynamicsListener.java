/*
 * Success side of the followed dynamics request: it compares the newest followed dynamic with
 * lastTime. When it is newer, it sets loadingDynamics and refreshes the tab badges; otherwise it
 * passes the list, possibly null, to onFollowedDynamicsLoaded.
 */
package com.valleren.lx.scene.ui;

import com.android.volley.Response;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScDynamic;

import java.util.List;

/**
 * A followed user's dynamic newer than the last one seen shows the dynamic tab's badge; with none
 * the newest time is kept and the badge goes.
 */
class FollowedDynamicsListener implements Response.Listener<BaseServerResponse<List<ScDynamic>>> {

	final ScMainActivity activity;
	final long lastTime;

	FollowedDynamicsListener(ScMainActivity activity, long lastTime) {
		this.activity = activity;
		this.lastTime = lastTime;
	}

	@Override
	public void onResponse(BaseServerResponse<List<ScDynamic>> response) {
		List<ScDynamic> list = response != null && response.isSuccess() ? response.result : null;
		// Only the first item is checked, because the list comes newest first. For example,
		// lastTime 1000 with a first created time of 1500 shows the badge, while a null response,
		// a failed response or an empty list goes to the else branch.
		if (list != null && !list.isEmpty() && list.get(0).getCreated() > lastTime) {
			activity.loadingDynamics = true;
			activity.updateTabBadges();
		} else {
			activity.onFollowedDynamicsLoaded(list);
		}
	}
}
