/*
 * Opens the sender's detail for a comment header whose sender and receiver names are equal, shown
 * as the sender name alone.
 */
package com.valleren.util;

import android.content.Context;

final class SameNameClickAction implements ClickAction{
	final Context context;
	final long accountId;
	
	SameNameClickAction(Context context, long accountId){
		this.context = context;
		this.accountId = accountId;
	}

	@Override
	public void onClick() {
		CommonHelper.seeContactDetail(context, accountId);
	}
}
