/*
 * Listener that reads the money_i entry from the user info answer and shows it in goldHave; a
 * missing map, missing entry or error shows "0".
 */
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
		// Any value type is accepted and shown through String.valueOf, so 120 shows "120".
		Object gold = map == null ? null : map.get("money_i");
		show(gold == null ? "0" : String.valueOf(gold));
	}

	@Override
	public void onError() {
		show("0");
	}

	/** The answer comes on the request's thread; the view is set on the main thread. */
	private void show(final String gold) {
		owner.goldHave.post(new Runnable() {
			@Override
			public void run() {
				owner.goldHave.setText(gold);
			}
		});
	}
}
