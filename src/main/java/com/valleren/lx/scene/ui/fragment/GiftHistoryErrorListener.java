/*
 * On a Volley failure for the gift history, ends the owner's load as failed and passes the error
 * to the base activity's shared display. Pull-down and further-page loads are handled alike.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The gifts could not be loaded.
 */
class GiftHistoryErrorListener implements Response.ErrorListener {

	final ScGiftHistoryFragment owner;
	final boolean isPullDown;

	GiftHistoryErrorListener(ScGiftHistoryFragment owner, boolean isPullDown) {
		this.owner = owner;
		this.isPullDown = isPullDown;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.onLoadDone(false);
		BaseFragmentActivity.showRequestError(error);
	}
}
