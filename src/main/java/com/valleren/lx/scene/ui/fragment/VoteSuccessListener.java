/*
 * Receives a page of votes and hands it to the fragment's adapter. A refresh replaces the
 * adapter's list and a later page is appended. The fragment is then told whether the page came
 * back short.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScDynamic;

import java.util.List;

/**
 * A page of votes: the first page replaces the list, a further page is added.
 */
class VoteSuccessListener implements Response.Listener<BaseServerResponse<List<ScDynamic>>> {

	final ScVoteFrag owner;
	final boolean refresh;

	VoteSuccessListener(ScVoteFrag owner, boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public void onResponse(BaseServerResponse<List<ScDynamic>> response) {
		// A missing or unsuccessful answer ends loading as failed and leaves the adapter
		// unchanged.
		if (response == null || !response.isSuccess()) {
			owner.onLoadDone(false);
			return;
		}
		if (refresh) {
			owner.voteAdapter.onListReady(response.result);
		} else {
			owner.voteAdapter.onListUpdated(response.result);
		}
		// The flag is true when fewer than 24 items came back, or none: a page of 10 gives true,
		// and a page of exactly 24 gives false.
		owner.onRefreshDone(response.result == null || response.result.size() < 24);
	}
}
