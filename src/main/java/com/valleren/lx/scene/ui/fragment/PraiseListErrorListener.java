/*
 * Error callback for a page of ScPraiseListFragment: it ends the owner's load as failed and
 * reports the Volley error through the shared activity helper.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The praises could not be loaded.
 */
class PraiseListErrorListener implements Response.ErrorListener {

	final ScPraiseListFragment owner;
	final Boolean isRefresh;

	PraiseListErrorListener(ScPraiseListFragment owner, Boolean isRefresh) {
		this.owner = owner;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.onLoadDone(false);
		BaseFragmentActivity.showRequestError(error);
	}
}
