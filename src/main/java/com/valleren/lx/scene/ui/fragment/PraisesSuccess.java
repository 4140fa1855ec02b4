/*
 * Puts a page of praises into the detail fragment's commentAdapter, the same adapter that comment
 * pages use, and shows the praise empty image when the adapter ends up empty.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.help.R;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScPraise;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of praises: a refresh replaces the list, a further page is added.
 */
class PraisesSuccess implements Response.Listener<BaseServerResponse<List<ScPraise>>> {

	final ScDynamicDetailFragment owner;
	/**
	 * A boxed Boolean, so it must be non-null when the response arrives.
	 */
	final Boolean refresh;

	PraisesSuccess(ScDynamicDetailFragment owner, Boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public void onResponse(BaseServerResponse<List<ScPraise>> response) {
		if (response == null || !response.isSuccess()) {
			owner.onLoadDone(false);
			return;
		}
		// Rows are copied into a List<Object> for the shared adapter, and a null result becomes an
		// empty list.
		List<Object> rows = response.result == null ? new ArrayList<Object>() : new ArrayList<Object>(response.result);
		if (refresh) {
			owner.commentAdapter.onListReady(rows);
		} else {
			owner.commentAdapter.onListUpdated(rows);
		}
		owner.dynamicHeaderView.showEmptyView(owner.commentAdapter.isEmpty(), R.drawable.sc_emptyview_praise);
		// Fewer than 10 rows ends paging: 9 praises pass true, while 10 pass false.
		owner.onRefreshDone(rows.size() < 10);
	}
}
