/*
 * Error callback for a page request of ScNewestFrag: it ends the owner's load state as failed and
 * reports the Volley error through the shared activity helper.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The page could not be loaded: the list shows the retry footer.
 */
class NewestErrorListener implements Response.ErrorListener {

	final ScNewestFrag owner;
	final boolean isRefresh;

	NewestErrorListener(ScNewestFrag owner, boolean isRefresh) {
		this.owner = owner;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.onLoadDone(false);
		BaseFragmentActivity.showRequestError(error);
	}
}
