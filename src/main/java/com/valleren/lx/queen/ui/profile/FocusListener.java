/*
 * Applies a successful focus response to the header and saves it to QueenFocusCache, so
 * FocusErrorListener can restore it after a later failure.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response;
import com.valleren.lx.queen.cache.QueenFocusCache;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.QueenFocus;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

class FocusListener implements Response.Listener<BaseServerResponse<QueenFocus>> {
	final ConstellationHeaderView headerView;

	FocusListener(ConstellationHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void onResponse(BaseServerResponse<QueenFocus> response) {
		handleFocus(response);
	}

	public void handleFocus(BaseServerResponse<QueenFocus> response) {
		// Success is judged by isSuccess() rather than by a null check on result, unlike the charm
		// and gift listeners.
		if (response != null && response.isSuccess()) {
			headerView.updateFocus(response.result);
			ProcessorRegistry.getProcessor(headerView.getAppId(), QueenFocusCache.class).setFocus(response.result);
		}
	}
}
