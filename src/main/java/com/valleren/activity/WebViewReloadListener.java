/*
 * Click handler that reloads the page currently shown in WebViewAct's web view.
 */
package com.valleren.activity;

import android.view.View;

class WebViewReloadListener implements View.OnClickListener {
	final WebViewAct owner;

	WebViewReloadListener(WebViewAct owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.webView.reload();
	}
}
