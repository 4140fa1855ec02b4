/*
 * Handles a page of the member's dynamics. An unsuccessful answer ends loading with false.
 * Otherwise the page replaces or extends the adapter's list, onRefreshDone learns whether the page
 * was short, and the empty view follows the adapter.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.ui.adapter.DynamicListAdapter;

import java.util.List;

/**
 * A page of the member's dynamics: the first page replaces the list, a further page is added.
 */
class DynamicsSuccessCallback implements Response.Listener<BaseServerResponse<List<ScDynamic>>> {

	final ScProfileContentProviderFrag owner;
	final boolean isRefresh;

	DynamicsSuccessCallback(ScProfileContentProviderFrag owner, boolean isRefresh) {
		this.owner = owner;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onResponse(BaseServerResponse<List<ScDynamic>> response) {
		if (response == null || !response.isSuccess()) {
			owner.onLoadDone(false);
			return;
		}
		DynamicListAdapter adapter = (DynamicListAdapter) owner.getAdapter();
		if (isRefresh) {
			adapter.onListReady(response.result);
		} else {
			adapter.onListUpdated(response.result);
		}
		// Passes true for a null result or fewer than 24 items: 20 items gives true, and 24 gives
		// false.
		owner.onRefreshDone(response.result == null || response.result.size() < 24);
		owner.updateEmptyView(adapter.isEmpty());
	}
}
