/*
 * Handles a failed application request by passing the Volley error to BaseFragmentActivity's
 * shared error display, and leaves the form open with what was typed.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The application could not be sent.
 */
class ApplyErrorListener implements Response.ErrorListener {

	final ScApplyFragment owner;

	ApplyErrorListener(ScApplyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
