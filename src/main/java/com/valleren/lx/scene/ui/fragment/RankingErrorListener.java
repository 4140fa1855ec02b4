/*
 * Error callback for a ranking request: it ends ScRankingFragment's load as failed and shows the
 * Volley error through the shared activity helper.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The ranking could not be loaded.
 */
class RankingErrorListener implements Response.ErrorListener {

	final ScRankingFragment owner;
	final boolean isFirst;

	RankingErrorListener(ScRankingFragment owner, boolean isFirst) {
		this.owner = owner;
		this.isFirst = isFirst;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.onLoadDone(false);
		BaseFragmentActivity.showRequestError(error);
	}
}
