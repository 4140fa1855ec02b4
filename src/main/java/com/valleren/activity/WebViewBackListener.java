/*
 * Click handler that moves WebViewAct's web view back one page in its history.
 */
package com.valleren.activity;

import android.view.View;

class WebViewBackListener implements View.OnClickListener {
	final WebViewAct owner;

	WebViewBackListener(WebViewAct owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.webView.goBack();
	}
}
