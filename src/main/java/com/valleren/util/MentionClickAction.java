/*
 * Opens the contact detail of the account behind a resolved @mention span.
 */
package com.valleren.util;

import android.content.Context;

final class MentionClickAction implements ClickAction{
	final Context context;
	final long userId;
	
	MentionClickAction(Context context, long userId){
		this.context = context;
		this.userId = userId;
	}
	
	@Override
	public void onClick() {
		CommonHelper.seeContactDetail(context, userId);
	}
}
