/*
 * Click handler that moves WebViewAct's web view forward one page in its history.
 */
package com.valleren.activity;

import android.view.View;

class WebViewForwardListener implements View.OnClickListener {
	final WebViewAct owner;

	WebViewForwardListener(WebViewAct owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.webView.goForward();
	}
}
