/*
 * Only logs the failure under the user-gift fragment's tag. Unlike the page listeners, it neither
 * ends a load nor shows the error, so the count text stays unchanged.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.core.LogUtil;

/**
 * The count could not be loaded; the head keeps what it shows.
 */
class GiftCountErrorListener implements Response.ErrorListener {

	final ScUserGiftFragment owner;

	GiftCountErrorListener(ScUserGiftFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogUtil.warn("ScUserGiftFragment", "gift count: " + error);
	}
}
