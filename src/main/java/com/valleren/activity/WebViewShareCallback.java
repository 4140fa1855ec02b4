/*
 * On confirm, shares WebViewAct's url, title, content, image string and user id through
 * CommonHelper.shareUrlToIm, using the owner's current values.
 */
package com.valleren.activity;

import com.valleren.model.ConfirmCallback;
import com.valleren.util.CommonHelper;

class WebViewShareCallback implements ConfirmCallback {
	final WebViewAct owner;

	WebViewShareCallback(WebViewAct owner) {
		this.owner=owner;
	}

	@Override
	public void onConfirm() {
		CommonHelper.shareUrlToIm(this.owner.context,
				this.owner.url, this.owner.title,
				this.owner.content, this.owner.imageStr,
				this.owner.userId
				);
	}
}
