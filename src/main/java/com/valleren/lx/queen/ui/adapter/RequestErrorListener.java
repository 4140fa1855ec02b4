/*
 * Volley error callback for a trend holder's requests; every error is passed straight to
 * BaseFragmentActivity.showRequestError.
 */
package com.valleren.lx.queen.ui.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class RequestErrorListener implements Response.ErrorListener {

	RequestErrorListener(TrendItemHolder holder) {
		this.holder = holder;
	}

	final TrendItemHolder holder;

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
