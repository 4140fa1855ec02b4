/*
 * Handles a page of comments. An unsuccessful answer ends loading with false. Otherwise the
 * comments replace the adapter's list on a refresh or are appended to it, the header's empty view
 * follows the adapter, and onRefreshDone learns whether the page was short.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.help.R;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.TrendComment;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of comments by time: a refresh replaces the list, a further page is added.
 */
class CommentsSuccess implements Response.Listener<BaseServerResponse<List<TrendComment>>> {

	final ScDynamicDetailFragment owner;
	final boolean refresh;

	CommentsSuccess(ScDynamicDetailFragment owner, boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public void onResponse(BaseServerResponse<List<TrendComment>> response) {
		if (response == null || !response.isSuccess()) {
			owner.onLoadDone(false);
			return;
		}
		// A null result becomes an empty list, so a refresh that returns no comments clears the
		// list.
		List<Object> rows = response.result == null ? new ArrayList<Object>() : new ArrayList<Object>(response.result);
		if (refresh) {
			owner.commentAdapter.onListReady(rows);
		} else {
			owner.commentAdapter.onListUpdated(rows);
		}
		owner.dynamicHeaderView.showEmptyView(owner.commentAdapter.isEmpty(), R.drawable.sc_emptyview_comment);
		// Passes true when fewer than 10 rows came back: 7 rows gives true, and 10 rows gives
		// false.
		owner.onRefreshDone(rows.size() < 10);
	}
}
