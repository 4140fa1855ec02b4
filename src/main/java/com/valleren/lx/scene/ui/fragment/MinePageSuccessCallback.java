/*
 * Caches each successful page through the owner, then rebuilds the list for the first page or
 * appends a further page. Finally it reports a page-size flag.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.ui.adapter.DynamicListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of one's own dynamics: kept in the local store, then shown (the first page replaces the list,
 * but a dynamic shown that is newer than the page and not on it, one published while the page
 * loaded, stays on top).
 */
class MinePageSuccessCallback implements Response.Listener<BaseServerResponse<List<ScDynamic>>> {

	final ScDynamicMineFrag owner;
	final boolean isFirstPage;

	MinePageSuccessCallback(ScDynamicMineFrag owner, boolean isFirstPage) {
		this.owner = owner;
		this.isFirstPage = isFirstPage;
	}

	@Override
	public void onResponse(BaseServerResponse<List<ScDynamic>> response) {
		if (response == null || !response.isSuccess()) {
			owner.onLoadDone(false);
			return;
		}
		// The cache is written before the adapter changes, with the first-page flag passed along.
		owner.saveToCache(isFirstPage, response.result);
		DynamicListAdapter adapter = (DynamicListAdapter) owner.getAdapter();
		if (isFirstPage) {
			List<ScDynamic> page = new ArrayList<ScDynamic>();
			for (ScDynamic shown : adapter.getDataList()) {
				// Keeps a shown dynamic only when the response time is positive, the dynamic was
				// created at or after that time, and the page lacks it. For example, with time
				// 100, a shown dynamic created at 120 that is absent from the page stays.
				if (response.time > 0 && shown.getCreated() >= response.time
						&& (response.result == null || !response.result.contains(shown))) {
					page.add(shown);
				}
			}
			if (response.result != null) {
				page.addAll(response.result);
			}
			// Kept rows come first, then the page, all in one refreshList call.
			owner.refreshList(page);
		} else {
			adapter.onListUpdated(response.result);
		}
		// The flag is true for a null page or fewer than 24 dynamics.
		owner.onRefreshDone(response.result == null || response.result.size() < 24);
	}
}
