/*
 * Applies a page of newest dynamics to ScNewestFrag's list adapter, replacing the list on a
 * refresh and appending it otherwise, then tells the owner whether more pages remain.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.ui.adapter.DynamicListAdapter;

import java.util.List;

/**
 * A page of the newest dynamics: a refresh replaces the list, a further page is added; a short page means there is no more.
 */
class NewestSuccessListener implements Response.Listener<BaseServerResponse<List<ScDynamic>>> {

	final ScNewestFrag owner;
	final boolean isRefresh;

	NewestSuccessListener(ScNewestFrag owner, boolean isRefresh) {
		this.owner = owner;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onResponse(BaseServerResponse<List<ScDynamic>> response) {
		if (response == null || !response.isSuccess()) {
			owner.onLoadDone(false);
			return;
		}
		// The owner's adapter must be a DynamicListAdapter, or this cast throws.
		DynamicListAdapter adapter = (DynamicListAdapter) owner.getAdapter();
		if (isRefresh) {
			adapter.onListReady(response.result);
		} else {
			adapter.onListUpdated(response.result);
		}
		// Fewer than 10 items marks the end: 7 items pass true, exactly 10 pass false, and a null
		// result also counts as the end.
		owner.onRefreshDone(response.result == null || response.result.size() < 10);
	}
}
