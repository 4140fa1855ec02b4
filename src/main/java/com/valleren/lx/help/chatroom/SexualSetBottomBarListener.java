/*
 * Title bar buttons for the gender filter screen. The first closes without a result. The third
 * saves checkState under "sexual_state" for the user, returns it as the "checkState" extra with
 * RESULT_OK, and finishes.
 */
package com.valleren.lx.help.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valleren.view.TopBarListener;

/**
 * 标题栏按钮监听
 */
class SexualSetBottomBarListener implements TopBarListener {
	
	final ChatRoomSexualSetAct activity;

	SexualSetBottomBarListener(ChatRoomSexualSetAct a) {
		this.activity = a;
	}

	public void onButton1Click(View v) {
		activity.finish();
	}

	public void onButton2Click(View v) {

	}

	public void onButton3Click(View v) {
		// 保存性别选择状态并返回
		ChatRoomApi.putChatRoomLong(activity.context, activity.userId, "sexual_state", activity.checkState);
		Intent intent = new Intent();
		intent.putExtra("checkState", activity.checkState);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
