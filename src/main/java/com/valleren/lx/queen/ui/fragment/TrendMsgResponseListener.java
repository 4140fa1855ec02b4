/*
 * Handles a trend message reply for one queen. After the progress indicator is dismissed, a
 * successful reply marks that queen's entry as deleted in this app's latest-message cache, and any
 * other reply shows a generic request error.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.queen.cache.LatestQueenMsgCache;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

import java.util.ArrayList;

class TrendMsgResponseListener implements Response.Listener<BaseServerResponse<ArrayList<TrendMsg>>> {

	final MyQueensFragment fragment;
	final long queenId;

	TrendMsgResponseListener(MyQueensFragment fragment, long queenId) {
		this.fragment = fragment;
		this.queenId = queenId;
	}

	public void handleResponse(BaseServerResponse<ArrayList<TrendMsg>> response) {
		fragment.dismissProgress();
		// Only isSuccess decides the outcome. The entry is marked through markDeleted, whereas
		// DeleteQueenListener removes it with deleteById.
		if (response != null && response.isSuccess()) {
			ProcessorRegistry.getProcessor(fragment.getAppId(),
					LatestQueenMsgCache.class).markDeleted(queenId);
		} else {
			// null is passed because a reply that arrived but did not succeed has no VolleyError.
			BaseFragmentActivity.showRequestError(null);
		}
	}

	@Override
	public void onResponse(BaseServerResponse<ArrayList<TrendMsg>> response) {
		handleResponse(response);
	}
}
