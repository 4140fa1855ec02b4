/*
 * Writes the decoded gift count into the user-gift fragment's count view. It does so only when
 * that view exists and the response succeeded.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.scene.model.BaseServerResponse;

/**
 * The count of gifts the user received shows in the head.
 */
class GiftCountSuccessListener implements Response.Listener<BaseServerResponse<Integer>> {

	final ScUserGiftFragment owner;

	GiftCountSuccessListener(ScUserGiftFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(BaseServerResponse<Integer> response) {
		if (owner.giftCountView != null && response != null && response.isSuccess()) {
			// A null result is shown as 0, so a success without a number still fills the line.
			owner.giftCountView.setText("共收到 " + (response.result == null ? 0 : response.result) + " 个礼物");
		}
	}
}
