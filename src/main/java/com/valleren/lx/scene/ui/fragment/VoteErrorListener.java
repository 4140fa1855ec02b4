/*
 * Handles a failed request for the vote list. It ends the fragment's loading as unsuccessful, then
 * shows the request error to the user.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The votes could not be loaded.
 */
class VoteErrorListener implements Response.ErrorListener {

	final ScVoteFrag owner;
	final boolean refresh;

	VoteErrorListener(ScVoteFrag owner, boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.onLoadDone(false);
		BaseFragmentActivity.showRequestError(error);
	}
}
