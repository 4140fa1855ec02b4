/*
 * When a gift page fails, steps the page counter back, ends the load as failed, and shows the
 * Volley error through the base activity.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The page could not be loaded: the next try asks for it again.
 */
class GiftErrorListener implements Response.ErrorListener {

	final ScUserGiftFragment owner;
	final boolean refresh;

	GiftErrorListener(ScUserGiftFragment owner, boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Steps the owner's page counter back by one (for example, from 3 to 2) before the load is
		// ended.
		owner.pageNum--;
		owner.onLoadDone(false);
		BaseFragmentActivity.showRequestError(error);
	}
}
