/*
 * Error path of ScMineFrag's card types request; it only reports the error and leaves the views
 * unchanged.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The card types could not be loaded.
 */
class TypesErrorListener implements Response.ErrorListener {

	final ScMineFrag owner;

	TypesErrorListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
