/*
 * On confirm, opens AuthorizationContactAct with list type "nottoseelist" and its own title, using
 * the list screen's activity4 as the Intent context.
 */
package com.valleren.authorization;

import android.content.Intent;

import com.valleren.model.ConfirmCallback;

/**
* 条目点击后打开"不看Ta发的"界面
* 
* 
*/
class HideTheirPostsItemListener implements ConfirmCallback {

	HideTheirPostsItemListener(AuthorizationListAct activity) {
		this.activity = activity;
	}

	final AuthorizationListAct activity;

	@Override
	public void onConfirm() {
		Intent intent = new Intent(activity.activity4,
				AuthorizationContactAct.class);
		intent.putExtra("type", "nottoseelist");
		intent.putExtra("title", "\u4e0d\u770bTa\u53d1\u7684");
		activity.startActivity(intent);
	}
}
