package com.valleren.authorization;

import android.content.Intent;

import com.valleren.model.ConfirmCallback;

class RejectColumnListener implements ConfirmCallback {

	final AuthorizationListAct activity;

	RejectColumnListener(AuthorizationListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// Confirm callback for the reject-one-column row: it opens AuthorizationContactSetAct with
		// type 2 and filter 2, which loadContacts there sends to getAgreeList.
		Intent intent = new Intent(activity.activity4, AuthorizationContactSetAct.class);
		intent.putExtra("type", 2);
		intent.putExtra("filter", 2);
		intent.putExtra("title", "拒绝Ta某栏目未来访问申请");
		activity.startActivity(intent);
	}
}
