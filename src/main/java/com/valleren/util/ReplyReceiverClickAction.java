/*
 * Opens the receiver's contact detail when the second name in a "sender 回复 receiver" comment
 * header is tapped.
 */
package com.valleren.util;

import android.content.Context;

final class ReplyReceiverClickAction implements ClickAction{
	final Context context;
	final long accountId;
	
	ReplyReceiverClickAction(Context context, long accountId){
		this.context = context;
		this.accountId = accountId;
	}

	@Override
	public void onClick() {
		CommonHelper.seeContactDetail(context, accountId);
	}
}
