/*
 * Ends a follow request started from the header. The progress indicator is dismissed for every
 * response, including a null one.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response;
import com.valleren.lx.queen.model.AbsServerResponse;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

import java.util.List;

/**
 * The answer to following: the header shows the queen followed and counts again; a refusal shows
 * the server's message.
 */
class FollowResponseListener implements Response.Listener<AbsServerResponse> {
	final QueenProfileHeaderView header;
	/**
	 * The uids sent in the request, kept together with the listener.
	 */
	final List<Long> uids;

	FollowResponseListener(QueenProfileHeaderView header, List<Long> uids) {
		this.header = header;
		this.uids = uids;
	}

	@Override
	public void onResponse(AbsServerResponse response) {
		header.fragment.dismissProgress();
		// On success, the header is marked as followed before refresh reloads it. A failure shows
		// the server's msg, and a null response only dismisses the progress indicator.
		if (response != null && response.isSuccess()) {
			header.setFollowState(true);
			header.refresh();
		} else if (response != null) {
			BaseFragmentActivity.showToast(response.msg);
		}
	}
}
