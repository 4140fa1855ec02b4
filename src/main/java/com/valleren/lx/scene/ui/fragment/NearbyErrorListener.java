/*
 * On a failed nearby request, only the shared error display runs; nothing on the expose fragment
 * is changed.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The exposures could not be loaded.
 */
class NearbyErrorListener implements Response.ErrorListener {

	final ScExposeFrag owner;

	NearbyErrorListener(ScExposeFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
