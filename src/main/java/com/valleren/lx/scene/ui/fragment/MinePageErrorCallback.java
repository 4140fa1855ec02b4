/*
 * On a failed page of the user's own dynamics, ends the owner's load as failed and shows the
 * Volley error. Nothing is written to the local cache.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The page could not be loaded.
 */
class MinePageErrorCallback implements Response.ErrorListener {

	final ScDynamicMineFrag owner;
	final boolean isFirstPage;

	MinePageErrorCallback(ScDynamicMineFrag owner, boolean isFirstPage) {
		this.owner = owner;
		this.isFirstPage = isFirstPage;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.onLoadDone(false);
		BaseFragmentActivity.showRequestError(error);
	}
}
