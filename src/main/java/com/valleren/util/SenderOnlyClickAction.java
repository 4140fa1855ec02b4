/*
 * Opens the sender's detail for a comment header with a blank receiver name, where only the sender
 * name is shown.
 */
package com.valleren.util;

import android.content.Context;

final class SenderOnlyClickAction implements ClickAction{
	final Context context;
	final long accountId;
	
	SenderOnlyClickAction(Context context, long accountId){
		this.context = context;
		this.accountId = accountId;
	}
	
	@Override
	public void onClick() {
		CommonHelper.seeContactDetail(context, accountId);
	}
}
