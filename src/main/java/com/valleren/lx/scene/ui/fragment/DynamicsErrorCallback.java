/*
 * Handles a failed request for the member's dynamics, for a refresh or a further page alike:
 * loading ends with false and the Volley error goes to the shared error display.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The dynamics could not be loaded.
 */
class DynamicsErrorCallback implements Response.ErrorListener {

	final ScProfileContentProviderFrag owner;
	final boolean isRefresh;

	DynamicsErrorCallback(ScProfileContentProviderFrag owner, boolean isRefresh) {
		this.owner = owner;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.onLoadDone(false);
		BaseFragmentActivity.showRequestError(error);
	}
}
