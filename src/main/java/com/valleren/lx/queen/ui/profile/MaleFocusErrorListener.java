/*
 * Passes a failed focus request's Volley error to BaseFragmentActivity.showRequestError. The
 * MaleProfileHeaderView is stored at construction but is not touched on error.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

/**
 * Reports a failed focus request through the shared error display; the header itself is not
 * changed.
 */
class MaleFocusErrorListener implements Response.ErrorListener {

	final MaleProfileHeaderView header;

	MaleFocusErrorListener(MaleProfileHeaderView header) {
		this.header = header;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}

}
