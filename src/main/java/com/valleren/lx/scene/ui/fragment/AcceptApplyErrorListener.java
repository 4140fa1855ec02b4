/*
 * Handles a failed approval request by passing the Volley error to BaseFragmentActivity's shared
 * error display, and leaves the fragment's screen as it is.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The approval could not be sent.
 */
class AcceptApplyErrorListener implements Response.ErrorListener {

	final ScCheckApplyFragment owner;

	AcceptApplyErrorListener(ScCheckApplyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
