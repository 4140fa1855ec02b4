/*
 * Error path of the column name request: it dismisses the progress and reports the error; the name
 * label is not touched here.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The name could not be saved: the old one stays.
 */
class StateNameErrorListener implements Response.ErrorListener {

	final ScMineFrag owner;
	final String name;

	StateNameErrorListener(ScMineFrag owner, String name) {
		this.owner = owner;
		this.name = name;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Dismissed first so the progress does not stay up behind the error message.
		owner.dismissProgress();
		BaseFragmentActivity.showRequestError(error);
	}
}
