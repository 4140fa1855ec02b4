/*
 * On confirm, starts ShareRangeAct with the list screen's activity4 as the Intent context. No
 * extras are passed.
 */
package com.valleren.authorization;

import android.content.Intent;

import com.valleren.model.ConfirmCallback;

/**
* 条目点击后打开分享范围界面
* 
* 
*/
class ShareRangeItemListener implements ConfirmCallback {

	ShareRangeItemListener(AuthorizationListAct activity) {
		this.activity = activity;
	}

	final AuthorizationListAct activity;

	@Override
	public void onConfirm() {
		Intent intent = new Intent(activity.activity4, ShareRangeAct.class);
		activity.startActivity(intent);
	}
}
