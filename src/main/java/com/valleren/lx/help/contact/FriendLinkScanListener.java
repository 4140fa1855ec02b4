/*
 * When the user confirms the prompt, starts CaptureActivity from the FriendLink activity's
 * context.
 */
package com.valleren.lx.help.contact;

import android.content.Intent;

import com.valleren.model.ConfirmCallback;
import com.valleren.qrcode.CaptureActivity;

class FriendLinkScanListener implements ConfirmCallback {
	final FriendLink link;

	FriendLinkScanListener(FriendLink link) {
		this.link = link;
	}

	@Override
	public void onConfirm() {
		link.startActivity(new Intent(link.context, CaptureActivity.class));
	}
}
