package com.valleren.lx.scene.ui.fragment;

import com.valleren.flower.RichInfoListener;

import java.util.HashMap;

/**
 * The user's gold (the host account's wealth) shows beside the charge button.
 */
class UserInfoCallback implements RichInfoListener {

	final ScMineFrag owner;

	UserInfoCallback(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(HashMap<String, Object> map, String response) {
		Object gold = map == null ? null : map.get("money_i");
		owner.goldHave.setText(gold == null ? "0" : String.valueOf(gold));
	}

	@Override
	public void onError() {
		owner.goldHave.setText("0");
	}
}
