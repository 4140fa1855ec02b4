/*
 * Handles a failed gift-count request by falling back to the count that GiftCountListener cached,
 * so the header keeps showing the last known number.
 */
package com.valleren.lx.queen.ui.profile;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.queen.cache.QueenFocusCache;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

class CachedGiftCountErrorListener implements Response.ErrorListener {
	final ConstellationHeaderView headerView;

	CachedGiftCountErrorListener(ConstellationHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		String cachedValue = ProcessorRegistry.getProcessor(headerView.getAppId(), QueenFocusCache.class).getGiftCount();
		// The cache holds the bare number, so the 件礼物 suffix is added here just as on success. An
		// empty or absent cached value hides the text with INVISIBLE, which keeps its layout
		// space.
		if (!TextUtils.isEmpty(cachedValue)) {
			headerView.giftCountText.setText(cachedValue + "件礼物");
			headerView.giftCountText.setVisibility(View.VISIBLE);
		} else {
			headerView.giftCountText.setVisibility(View.INVISIBLE);
		}
		BaseFragmentActivity.showRequestError(error);
	}
}
