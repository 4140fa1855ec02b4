/*
 * Turns the agree-invite reply into a toast. A missing or failed reply shows the server's error
 * text, or an empty string when there is no reply. Success shows a message naming the other user,
 * navigates back and finishes the activity.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;

class PersonalFragmentAgreeInviteListener implements Response.Listener<Object> {
	final PersonalFragment fragment;
	PersonalFragmentAgreeInviteListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	public void onAgreeInviteResponse(ApiResponse<Object> response) {
		String tip;
		if (response == null || !response.isSuccess()) {
			tip = response != null ? response.errorMsg : "";
		} else {
			// The wording depends on the current user's gender: female users are told they agreed
			// to an application, other users that they agreed to an invitation.
			if (fragment.isCurrentUserFemale()) {
				tip = String.format("您同意了%s的申请", fragment.user.nickname);
			} else {
				tip = String.format("您同意了%s的邀请", fragment.user.nickname);
			}
			TopBar.navigateBack(fragment.getActivity(), fragment.backActivityUri);
			fragment.activity.finish();
		}
		BaseFragmentActivity.showToast(tip);
	}

	@Override
	public void onResponse(Object response) {
		// The cast is unchecked, so the request must have been parsed with the matching
		// ApiResponse<Object> type token.
		onAgreeInviteResponse(( ApiResponse<Object> ) response);
	}

}
