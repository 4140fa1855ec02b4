/*
 * Confirmation callback that copies WebViewAct's current url to the clipboard through StorageUtil
 * when the user confirms.
 */
package com.valleren.activity;

import com.valleren.model.ConfirmCallback;
import com.valleren.util.StorageUtil;

class WebViewAuxCallback implements ConfirmCallback {
	final WebViewAct owner;

	WebViewAuxCallback(WebViewAct owner) {
		this.owner=owner;
	}

	@Override
	public void onConfirm() {
		StorageUtil.copyToClipboard(this.owner.context,
				this.owner.url);
	}
}
