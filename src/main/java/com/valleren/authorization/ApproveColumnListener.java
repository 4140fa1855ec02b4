/*
 * Confirm callback that builds an Intent for AuthorizationContactSetAct from the list activity's
 * activity4 context. It adds the extras type 1, filter 2 and a fixed title, then starts it.
 */
package com.valleren.authorization;

import android.content.Intent;

import com.valleren.model.ConfirmCallback;

/**
 * 批准ta栏目未来访问申请功能点击弹出界面
 * 
 * 
 */
class ApproveColumnListener implements ConfirmCallback {

	ApproveColumnListener(AuthorizationListAct activity) {

		this.activity = activity;
	}

	/**
	 * The list screen: its activity4 field builds the Intent and the screen itself starts the new
	 * activity.
	 */
	final AuthorizationListAct activity;

	@Override
	public void onConfirm() {

		Intent intent = new Intent(activity.activity4,
				AuthorizationContactSetAct.class);
		// type 1 with filter 2: with filter 2, removal passes the row's appType to deleteContact.
		intent.putExtra("type", 1);
		intent.putExtra("filter", 2);
		intent.putExtra("title", "\u6279\u51c6Ta\u67d0\u680f\u76ee\u672a\u6765\u8bbf\u95ee\u7533\u8bf7");
		activity.startActivity(intent);
	}
}
