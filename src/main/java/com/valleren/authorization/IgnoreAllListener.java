/*
 * Follows the same pattern as ApproveColumnListener but passes type 3, filter 1 and its own title.
 * It builds an Intent for AuthorizationContactSetAct and starts it from the list activity.
 */
package com.valleren.authorization;

import android.content.Intent;

import com.valleren.model.ConfirmCallback;

/**
* 条目点击后打开"忽略Ta所有栏目未来访问申请"设置界面
* 
* 
*/
class IgnoreAllListener implements ConfirmCallback {

	IgnoreAllListener(AuthorizationListAct activity) {
		this.activity = activity;
	}

	/**
	 * Used only to build and start the Intent.
	 */
	final AuthorizationListAct activity;

	@Override
	public void onConfirm() {
		Intent intent = new Intent(activity.activity4,
				AuthorizationContactSetAct.class);
		// type 3 with filter 1 sets up the contact screen for this list; ContactPickDialogListener
		// deletes with 0 when filter is 1.
		intent.putExtra("type", 3);
		intent.putExtra("filter", 1);
		intent.putExtra("title", "\u5ffd\u7565Ta\u6240\u6709\u680f\u76ee\u672a\u6765\u8bbf\u95ee\u7533\u8bf7");
		activity.startActivity(intent);
	}
}
