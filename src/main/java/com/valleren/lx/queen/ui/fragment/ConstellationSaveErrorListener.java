/*
 * Volley error callback for the constellation save request; it only reports the failure through
 * the shared request-error display, leaving the selection screen open.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class ConstellationSaveErrorListener implements com.android.volley.Response.ErrorListener {
	final ConstellationSelectFragment owner;
	ConstellationSaveErrorListener(ConstellationSelectFragment owner){
		this.owner=owner;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
