/*
 * On confirm, opens AuthorizationContactAct from the list screen's activity4 context, passing a
 * list type and a title as extras.
 */
package com.valleren.authorization;

import android.content.Intent;

import com.valleren.model.ConfirmCallback;

/**
 * 条目点击后打开"不让Ta看我的"（黑名单）界面
 * 
 * 
 */
class BlockViewerItemListener implements ConfirmCallback {

	BlockViewerItemListener(AuthorizationListAct activity) {
		this.activity = activity;
	}

	final AuthorizationListAct activity;

	@Override
	public void onConfirm() {
		Intent intent = new Intent(activity.activity4,
				AuthorizationContactAct.class);
		// "blacklist" is the same list name that loadBlacklist sends to getAuthList.
		intent.putExtra("type", "blacklist");
		intent.putExtra("title", "\u4e0d\u8ba9Ta\u770b\u6211\u7684");
		activity.startActivity(intent);
	}
}
