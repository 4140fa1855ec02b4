/*
 * Error callback that only reports the failure through BaseFragmentActivity.showRequestError and
 * leaves the header unchanged, with no cached fallback.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class RequestErrorListener implements Response.ErrorListener {
	final ConstellationHeaderView headerView;

	RequestErrorListener(ConstellationHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
