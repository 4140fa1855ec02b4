/*
 * Error path of the sub profile's list request: it ends loading with false and reports the error,
 * whatever the isRefresh flag, and leaves the adapter's list as it was.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The list could not be loaded.
 */
class SubListErrorCallback implements Response.ErrorListener {

	final ScProfileContentSubFrag owner;
	final boolean isRefresh;

	SubListErrorCallback(ScProfileContentSubFrag owner, boolean isRefresh) {
		this.owner = owner;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.onLoadDone(false);
		BaseFragmentActivity.showRequestError(error);
	}
}
