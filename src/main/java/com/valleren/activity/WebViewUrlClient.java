/*
 * Keeps link navigation inside WebViewAct's web view.
 */
package com.valleren.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {
	final WebViewAct owner;

	WebViewUrlClient(WebViewAct owner) {
		this.owner=owner;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the url here and returning true stops the system from handing the link to
		// another app.
		view.loadUrl(url);
		return true;
	}
}
