/*
 * Handles the server reply to deleting a queen entry. On success it removes the entry with the id
 * given at construction from this app's latest-message cache; otherwise it shows a generic request
 * error.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.queen.cache.LatestQueenMsgCache;
import com.valleren.lx.queen.model.AbsServerResponse;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

class DeleteQueenListener implements Response.Listener<AbsServerResponse> {

	final MyQueensFragment fragment;
	final long queenId;

	DeleteQueenListener(MyQueensFragment fragment, long queenId) {
		this.fragment = fragment;
		this.queenId = queenId;
	}

	public void handleResponse(AbsServerResponse response) {
		// The progress indicator is dismissed first, on both the success and the failure path.
		fragment.dismissProgress();
		if (response != null && response.isSuccess()) {
			ProcessorRegistry.getProcessor(fragment.getAppId(),
					LatestQueenMsgCache.class).deleteById(queenId);
		} else {
			// null is passed because a reply that arrived but did not succeed has no VolleyError.
			BaseFragmentActivity.showRequestError(null);
		}
	}

	@Override
	public void onResponse(AbsServerResponse response) {
		handleResponse(response);
	}
}
