/*
 * Links the top bar's right-side button to the message-and-comment screen, opening its popup
 * dialog on every click.
 */
package com.valleren.message;

import android.view.View;

import com.valleren.view.TopBarClickCallback;

class MsgAndCommentRightListener implements TopBarClickCallback {
	
	/**
	 * 消息与评论界面对象
	 */
	private final MsgAndCommentAct act;
	
	MsgAndCommentRightListener(MsgAndCommentAct act) {
		this.act = act;
	}
	
	@Override
	public void onViewClick(View v) {
		this.act.showPopupDialog();
	}
}
