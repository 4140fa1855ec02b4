/*
 * Shows the gift count from a response that has a result and caches it for
 * CachedGiftCountErrorListener to reuse when a later request fails.
 */
package com.valleren.lx.queen.ui.profile;

import android.view.View;

import com.android.volley.Response;
import com.valleren.lx.queen.cache.QueenFocusCache;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

class GiftCountListener implements Response.Listener<BaseServerResponse<Integer>> {
	final ConstellationHeaderView headerView;

	GiftCountListener(ConstellationHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void onResponse(BaseServerResponse<Integer> response) {
		handleGiftCount(response);
	}

	public void handleGiftCount(BaseServerResponse<Integer> response) {
		if (response != null && response.result != null) {
			// A result of 12 is shown as "12件礼物", while the cache gets just "12"; the fallback
			// listener adds the suffix back.
			headerView.giftCountText.setText(String.valueOf(response.result) + "件礼物");
			headerView.giftCountText.setVisibility(View.VISIBLE);
			ProcessorRegistry.getProcessor(headerView.getAppId(), QueenFocusCache.class).setGiftCount("" + String.valueOf(response.result));
		} else {
			// A missing response or result hides the count with INVISIBLE, which keeps its layout
			// space.
			headerView.giftCountText.setVisibility(View.INVISIBLE);
		}
	}
}
