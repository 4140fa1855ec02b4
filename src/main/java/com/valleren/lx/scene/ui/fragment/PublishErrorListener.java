/*
 * When publishing the vote fails, the progress dialog is dismissed and the Volley error is shown
 * through the shared activity helper.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.common.base.BaseFragmentActivity;

/**
 * The vote could not be published.
 */
class PublishErrorListener implements Response.ErrorListener {

	final ScVotePublishFrag owner;

	PublishErrorListener(ScVotePublishFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
		BaseFragmentActivity.showRequestError(error);
	}
}
