/*
 * On a failed detail request, ends the detail fragment's load as failed and shows the Volley
 * error. Unlike the missing-dynamic case, the page stays open.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The dynamic could not be loaded.
 */
class LoadDynamicError implements Response.ErrorListener {

	final ScDynamicDetailFragment owner;

	LoadDynamicError(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.onLoadDone(false);
		BaseFragmentActivity.showRequestError(error);
	}
}
