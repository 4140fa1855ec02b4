/*
 * Reports a failed hide-mode request through BaseFragmentActivity's shared request-error display
 * and changes nothing on the activity.
 */
package com.valleren.lx.servant.ui.me.hide;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class HideErrorListener implements Response.ErrorListener {
	final MeHideActivity activity;

	HideErrorListener(MeHideActivity host) {
		this.activity = host;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
