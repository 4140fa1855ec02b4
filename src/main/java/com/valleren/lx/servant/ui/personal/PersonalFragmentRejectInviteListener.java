/*
 * Handles a rejection the same way the agree-invite listener handles an agreement. A missing or
 * failed reply toasts the server's error text or an empty string. Success toasts a message naming
 * the other user, navigates back to backActivityUri and finishes the activity.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;

class PersonalFragmentRejectInviteListener implements Response.Listener<Object> {
	final PersonalFragment fragment;
	PersonalFragmentRejectInviteListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	public void onRejectInviteResponse(ApiResponse<Object> response) {
		String tip;
		if (response == null || !response.isSuccess()) {
			tip = response != null ? response.errorMsg : "";
		} else {
			// Female users are told they rejected an application, other users that they rejected
			// an invitation.
			if (fragment.isCurrentUserFemale()) {
				tip = String.format("您拒绝了%s的申请", fragment.user.nickname);
			} else {
				tip = String.format("您拒绝了%s的邀请", fragment.user.nickname);
			}
			TopBar.navigateBack(fragment.getActivity(), fragment.backActivityUri);
			fragment.activity.finish();
		}
		BaseFragmentActivity.showToast(tip);
	}

	@Override
	public void onResponse(Object response) {
		onRejectInviteResponse(( ApiResponse<Object> ) response);
	}

}
