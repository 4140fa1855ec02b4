/*
 * Error path of the ranking request that follows the recommended dynamics; it calls
 * loadRecommendList and then onLoadDone(false), and, unlike RecommendErrorListener, reports
 * nothing to the user.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Without the ranking the recommended dynamics show as they are kept.
 */
class RecommendRankingErrorListener implements Response.ErrorListener {

	final ScRecommendFrag owner;

	RecommendRankingErrorListener(ScRecommendFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.loadRecommendList();
		owner.onLoadDone(false);
	}
}
