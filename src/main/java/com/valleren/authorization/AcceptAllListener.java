/*
 * Confirm callback for the approve-all row of AuthorizationListAct: it opens
 * AuthorizationContactSetAct with type 1, filter 1 and that row's title, using the list activity
 * as context.
 */
package com.valleren.authorization;

import android.content.Intent;

import com.valleren.model.ConfirmCallback;

class AcceptAllListener implements ConfirmCallback {

	final AuthorizationListAct activity;

	AcceptAllListener(AuthorizationListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(activity.activity4, AuthorizationContactSetAct.class);
		intent.putExtra("type", 1);
		intent.putExtra("filter", 1);
		intent.putExtra("title", "批准Ta所有栏目未来访问申请");
		activity.startActivity(intent);
	}

}
