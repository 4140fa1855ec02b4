/*
 * Error callback for a page of praises on ScDynamicDetailFragment: it ends the owner's load as
 * failed and shows the Volley error through the shared activity helper.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The praises could not be loaded.
 */
class PraisesError implements Response.ErrorListener {

	final ScDynamicDetailFragment owner;
	final Boolean refresh;

	PraisesError(ScDynamicDetailFragment owner, Boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.onLoadDone(false);
		BaseFragmentActivity.showRequestError(error);
	}
}
