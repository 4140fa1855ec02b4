package com.valleren.authorization;

import android.content.Intent;

import com.valleren.model.ConfirmCallback;

class IgnoreColumnListener implements ConfirmCallback {

	final AuthorizationListAct activity;

	IgnoreColumnListener(AuthorizationListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// Confirm callback for the ignore-one-column row: it opens AuthorizationContactSetAct with
		// type 3 and filter 2, which loadContacts there sends to getAgreeList.
		Intent intent = new Intent(activity.activity4, AuthorizationContactSetAct.class);
		intent.putExtra("type", 3);
		intent.putExtra("filter", 2);
		intent.putExtra("title", "忽略Ta某栏目未来访问申请");
		activity.startActivity(intent);
	}
}
