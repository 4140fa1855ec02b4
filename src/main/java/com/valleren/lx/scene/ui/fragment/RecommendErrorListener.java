/*
 * Error path of the recommended dynamics request on ScRecommendFrag; it runs the same recovery as
 * a failed answer in RecommendSuccessListener and then reports the request error.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The recommended dynamics could not be loaded: those kept from before show.
 */
class RecommendErrorListener implements Response.ErrorListener {

	final ScRecommendFrag owner;

	RecommendErrorListener(ScRecommendFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// loadRecommendList runs before onLoadDone(false), so the list is refilled before the
		// loading state ends.
		owner.loadRecommendList();
		owner.onLoadDone(false);
		BaseFragmentActivity.showRequestError(error);
	}
}
