/*
 * Applies a page of praises to ScPraiseListFragment's adapter, replacing the list on a refresh and
 * appending it otherwise.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScPraise;

import java.util.List;

/**
 * A page of praises: a refresh replaces the list, a further page is added.
 */
class PraiseListSuccessListener implements Response.Listener<BaseServerResponse<List<ScPraise>>> {

	final ScPraiseListFragment owner;
	final Boolean isRefresh;

	PraiseListSuccessListener(ScPraiseListFragment owner, Boolean isRefresh) {
		this.owner = owner;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onResponse(BaseServerResponse<List<ScPraise>> response) {
		if (response == null || !response.isSuccess()) {
			owner.onLoadDone(false);
			return;
		}
		// isRefresh is a boxed Boolean, so it must not be null when this unboxes it.
		if (isRefresh) {
			owner.adapter.onListReady(response.result);
		} else {
			owner.adapter.onListUpdated(response.result);
		}
		// The end is judged by the owner's pageSize, not a fixed 10: with a pageSize of 20, 15
		// items mean there are no more pages.
		owner.onRefreshDone(response.result == null || response.result.size() < owner.pageSize);
	}
}
