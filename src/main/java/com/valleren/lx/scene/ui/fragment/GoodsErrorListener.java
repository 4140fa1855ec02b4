/*
 * On a failed goods request, only the base activity's error display runs. The grid's adapter is
 * neither created nor cleared, so the grid stays as it was.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The gifts could not be loaded; the gift kind offers none.
 */
class GoodsErrorListener implements Response.ErrorListener {

	final ScSelectDynamicTypeFragment owner;

	GoodsErrorListener(ScSelectDynamicTypeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
