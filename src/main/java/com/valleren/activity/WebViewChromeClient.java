/*
 * Mirrors page loading in WebViewAct: progress updates drive the progress bar, and each received
 * title goes to the top bar.
 */
package com.valleren.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valleren.util.TextUtil;

class WebViewChromeClient extends WebChromeClient {
	final WebViewAct owner;

	WebViewChromeClient(WebViewAct owner) {
		this.owner=owner;
	}

	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		this.owner.progressBar.postInvalidate();
		this.owner.progressBar.setProgress(newProgress);
		this.owner.progressBar.postInvalidate();
	}

	public void onReceivedTitle(WebView view, String title) {
		this.owner.topBar.setTitle(title);

		// The owner's title is set only while blank, so a title already given is kept and
		// WebViewShareCallback goes on using it.
		if (TextUtil.isBlank(this.owner.title)) {
			this.owner.title = title;
		}

		super.onReceivedTitle(view, title);
	}
}
