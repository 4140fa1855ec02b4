/*
 * Shows a toast for the contract-request reply: empty text when there is no reply, a fixed
 * confirmation on success, and otherwise the server's error message.
 */
package com.valleren.lx.servant.ui.personal;

import com.android.volley.Response;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;

class PersonalFragmentContractRequestListener implements
		Response.Listener<Object> {
	final PersonalFragment fragment;
	PersonalFragmentContractRequestListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	public void onContractResponse(ApiResponse<Object> response) {
		String text = null;
		if (response == null) {
			text = "";
		} else if (response.isSuccess()) {
			// The confirmation says the renewal request was sent, and that the relationship
			// extends by 24 hours once the other side agrees.
			text = "您的续约申请已经发送。在TA同意之后，您的主仆关系延长24小时。";
		} else {
			text = response.errorMsg;
		}
		BaseFragmentActivity.showToast(text);
	}

	@Override
	public void onResponse(Object response) {
		onContractResponse(( ApiResponse<Object> ) response);
	}
}
