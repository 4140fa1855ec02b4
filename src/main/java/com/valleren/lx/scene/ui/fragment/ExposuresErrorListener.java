/*
 * On a failed exposure request, the progress indicator is dismissed first so it doesn't stay on
 * screen, and then the error goes to the shared display.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The exposure could not be sent.
 */
class ExposuresErrorListener implements Response.ErrorListener {

	final ScExposeFrag owner;

	ExposuresErrorListener(ScExposeFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
		BaseFragmentActivity.showRequestError(error);
	}
}
