package com.valleren.authorization;

import android.content.Intent;

import com.valleren.model.ConfirmCallback;

class RejectAllListener implements ConfirmCallback {

	final AuthorizationListAct activity;

	RejectAllListener(AuthorizationListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// Confirm callback for the reject-all row: it opens AuthorizationContactSetAct with type 2
		// and filter 1, which loadContacts there sends to getAgreeList.
		Intent intent = new Intent(activity.activity4, AuthorizationContactSetAct.class);
		intent.putExtra("type", 2);
		intent.putExtra("filter", 1);
		intent.putExtra("title", "拒绝Ta所有栏目未来访问申请");
		activity.startActivity(intent);
	}
}
