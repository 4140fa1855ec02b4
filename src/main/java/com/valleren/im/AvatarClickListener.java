/*
 * Click handler that opens the contact detail for the message sender's account, using the
 * adapter's activity and its current account id.
 */
package com.valleren.im;

import android.view.View;

import com.valleren.util.CommonHelper;

class AvatarClickListener implements View.OnClickListener {
	final IMCursorAdapter adapter;
	final IM message;

	AvatarClickListener(IMCursorAdapter ca, IM im) {
		adapter = ca;
		message = im;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.seeContactDetailOffice(adapter.activity, message.getFromAccount(), adapter.currentAccountId);
	}
}
