/*
 * Reports a failed reject-invite request through the shared static error display; unlike a
 * successful reply, it neither navigates back nor finishes the activity.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class PersonalFragmentRejectInviteErrorListener implements Response.ErrorListener {
	final PersonalFragment fragment;
	PersonalFragmentRejectInviteErrorListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
	}
}
