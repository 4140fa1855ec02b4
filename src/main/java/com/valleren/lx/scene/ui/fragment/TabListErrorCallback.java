/*
 * Error path of the profile head's batch request; it only reports the error, so the head keeps
 * what it already shows.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The profile's head could not be loaded.
 */
class TabListErrorCallback implements Response.ErrorListener {

	final ScProfileContentProviderFrag owner;

	TabListErrorCallback(ScProfileContentProviderFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
