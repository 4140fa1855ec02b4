/*
 * Volley success handler for the unfollow request, holding the uid the request was built for.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response;
import com.valleren.lx.queen.model.AbsServerResponse;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

/**
 * The answer to unfollowing: the header shows the queen not followed and counts again; a refusal
 * shows the server's message.
 */
class UnfollowResponseListener implements Response.Listener<AbsServerResponse> {
	final QueenProfileHeaderView header;
	final long uid;

	UnfollowResponseListener(QueenProfileHeaderView header, long uid) {
		this.header = header;
		this.uid = uid;
	}

	@Override
	public void onResponse(AbsServerResponse response) {
		// Progress is hidden on every answer, including a null one.
		header.fragment.dismissProgress();
		if (response != null && response.isSuccess()) {
			// The follow state is set locally first, and then the header refreshes.
			header.setFollowState(false);
			header.refresh();
		} else if (response != null) {
			BaseFragmentActivity.showToast(response.msg);
		}
	}
}
