/*
 * When the male profile's cost request fails, shows the standard request error and leaves the
 * header's cost sum unchanged.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class MaleCostErrorListener implements ErrorListener {

	final ProfileMaleFragment fragment;

	MaleCostErrorListener(ProfileMaleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
