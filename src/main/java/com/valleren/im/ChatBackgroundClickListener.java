/*
 * Starts the chat background screen for the settings activity's conversation, always passing its
 * group id.
 */
package com.valleren.im;

import android.content.Intent;
import android.view.View;

class ChatBackgroundClickListener implements View.OnClickListener {
	final IMConverGroupSettingAct activity;

	ChatBackgroundClickListener(IMConverGroupSettingAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, IMChatBackground.class);
		intent.putExtra("ImGroupId", activity.imGroupId);
		// Only when the group id is 0 is the target account id added as well.
		if (activity.imGroupId == 0) {
			intent.putExtra("toAccountId", activity.toAccountId);
		}
		activity.context.startActivity(intent);
	}
}
