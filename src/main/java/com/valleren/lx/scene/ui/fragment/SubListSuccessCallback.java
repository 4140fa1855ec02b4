/*
 * Success path of one page of the sub profile's user list. A failed answer ends loading with
 * false; a good one replaces or extends the adapter's list and then updates the paging state.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.servant.model.User;

import java.util.List;

/**
 * A page of followed members: the first page replaces the list, a further page is added.
 */
class SubListSuccessCallback implements Response.Listener<BaseServerResponse<List<User>>> {

	final ScProfileContentSubFrag owner;
	/**
	 * True when the request started the list over, so the page replaces the adapter's list instead
	 * of being added to it.
	 */
	final boolean isRefresh;

	SubListSuccessCallback(ScProfileContentSubFrag owner, boolean isRefresh) {
		this.owner = owner;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onResponse(BaseServerResponse<List<User>> response) {
		if (response == null || !response.isSuccess()) {
			owner.onLoadDone(false);
			return;
		}
		if (isRefresh) {
			owner.adapter.onListReady(response.result);
		} else {
			owner.adapter.onListUpdated(response.result);
		}
		// True when the page is null or holds fewer than 24 users; a full page of 24 passes false,
		// so another page may still be requested.
		owner.onRefreshDone(response.result == null || response.result.size() < 24);
	}
}
