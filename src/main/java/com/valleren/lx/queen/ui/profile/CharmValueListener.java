/*
 * Fills the header's charm text from a charm response that has a result, and stores the same text
 * in QueenFocusCache, where CachedCharmErrorListener reads it after a failed request.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response;
import com.valleren.lx.queen.cache.QueenFocusCache;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

class CharmValueListener implements Response.Listener<BaseServerResponse<Double>> {
	final ConstellationHeaderView headerView;

	CharmValueListener(ConstellationHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void onResponse(BaseServerResponse<Double> response) {
		handleCharm(response);
	}

	public void handleCharm(BaseServerResponse<Double> response) {
		if (response != null && response.result != null) {
			// Math.round rounds half up to a whole number before display, so 12.5 becomes "13" and
			// 12.4 becomes "12".
			String value = String.valueOf(Math.round(response.result.doubleValue()));
			headerView.charmText.setText(value);
			ProcessorRegistry.getProcessor(headerView.getAppId(), QueenFocusCache.class).setCharmCount(value);
		}
	}
}
