/*
 * Forwards a share result broadcast to the page in WebViewAct by calling its JavaScript
 * resultCallback with the result extra.
 */
package com.valleren.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShareResultReceiver extends BroadcastReceiver {
	final WebViewAct owner;

	ShareResultReceiver(WebViewAct owner) {
		this.owner=owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the share-result action is handled; anything else returns without touching the
		// page.
		if (intent == null
				|| !intent.getAction().equals(
						"com.valleren.help.action.share.result.to.js.deal")) {
			return;
		}
		String result = intent.getExtras().getString("result");
		// 调用js方法
		this.owner.jsHandler.callJsMethod("resultCallback", result);
	}
}
