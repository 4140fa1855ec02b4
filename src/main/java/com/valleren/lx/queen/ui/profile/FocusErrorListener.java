/*
 * Reports a failed focus request, then redraws the header from the QueenFocus last saved by
 * FocusListener, if any.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.queen.cache.QueenFocusCache;
import com.valleren.lx.queen.model.QueenFocus;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

class FocusErrorListener implements Response.ErrorListener {
	final ConstellationHeaderView headerView;

	FocusErrorListener(ConstellationHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Here the error is shown before the cached fallback, the reverse of the order in the
		// charm and gift error listeners.
		BaseFragmentActivity.showRequestError(error);
		QueenFocus cachedFocus = ProcessorRegistry.getProcessor(headerView.getAppId(), QueenFocusCache.class).getFocus();
		if (cachedFocus != null) {
			headerView.updateFocus(cachedFocus);
		}
	}
}
