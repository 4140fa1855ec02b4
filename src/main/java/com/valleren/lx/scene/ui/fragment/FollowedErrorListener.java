/*
 * On a Volley failure, tells the followed-dynamics fragment that the load ended unsuccessfully. It
 * then hands the error to the shared request-error display in the base activity, the same way for
 * every page.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The page could not be loaded.
 */
class FollowedErrorListener implements Response.ErrorListener {

	final ScDynamicFollowedPlainFrag owner;
	final boolean refresh;

	FollowedErrorListener(ScDynamicFollowedPlainFrag owner, boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.onLoadDone(false);
		BaseFragmentActivity.showRequestError(error);
	}
}
