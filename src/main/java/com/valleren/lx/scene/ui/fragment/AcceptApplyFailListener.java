package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The approval could not be sent.
 */
class AcceptApplyFailListener implements Response.ErrorListener {

	final ScCheckApplyFragment owner;

	AcceptApplyFailListener(ScCheckApplyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
