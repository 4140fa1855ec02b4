/*
 * Handles a decoded page of the followed users' dynamics. A missing or failed response ends the
 * load as failed. Otherwise the page goes to the owner's list adapter, and onRefreshDone gets a
 * flag derived from the page size.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.ui.adapter.DynamicListAdapter;

import java.util.List;

/**
 * A page of the followed users' dynamics: the first page replaces the list, a further page is added.
 */
class FollowedSuccessListener implements Response.Listener<BaseServerResponse<List<ScDynamic>>> {

	final ScDynamicFollowedPlainFrag owner;
	final boolean refresh;

	FollowedSuccessListener(ScDynamicFollowedPlainFrag owner, boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public void onResponse(BaseServerResponse<List<ScDynamic>> response) {
		// A null body or a server-side failure is treated like a network error, so the adapter
		// keeps whatever it already shows.
		if (response == null || !response.isSuccess()) {
			owner.onLoadDone(false);
			return;
		}
		DynamicListAdapter adapter = (DynamicListAdapter) owner.getAdapter();
		if (refresh) {
			adapter.onListReady(response.result);
		} else {
			adapter.onListUpdated(response.result);
		}
		// The flag is true when the page is null or holds fewer than 10 dynamics: 7 items gives
		// true, exactly 10 gives false.
		owner.onRefreshDone(response.result == null || response.result.size() < 10);
	}
}
