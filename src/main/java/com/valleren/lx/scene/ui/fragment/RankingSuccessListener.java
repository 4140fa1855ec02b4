/*
 * Handles a successful answer for one page of the ScRankingFragment board. A missing or failed
 * answer only ends loading with false; a good one goes to the adapter, then the empty tip and the
 * paging state are updated from the result.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.Ranking;

import java.util.List;

/**
 * A page of the ranking: the first page replaces the board, a further page is added; an empty board says so.
 */
class RankingSuccessListener implements Response.Listener<BaseServerResponse<List<Ranking>>> {

	final ScRankingFragment owner;
	/**
	 * True for the request that starts the board over, so its page replaces the adapter's list
	 * instead of being added to it.
	 */
	final boolean isFirst;

	RankingSuccessListener(ScRankingFragment owner, boolean isFirst) {
		this.owner = owner;
		this.isFirst = isFirst;
	}

	@Override
	public void onResponse(BaseServerResponse<List<Ranking>> response) {
		if (response == null || !response.isSuccess()) {
			owner.onLoadDone(false);
			return;
		}
		if (isFirst) {
			owner.adapter.onListReady(response.result);
		} else {
			owner.adapter.onListUpdated(response.result);
		}
		// Checked after the adapter has taken the page, so an empty later page on a filled board
		// does not show the tip.
		owner.headerView.showEmptyTip(owner.adapter.isEmpty());
		// True when the page is null or shorter than 24 entries: 23 entries pass true, a full 24
		// pass false, so another page may still be requested.
		owner.onRefreshDone(response.result == null || response.result.size() < 24);
	}
}
