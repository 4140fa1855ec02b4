/*
 * Three-button bar handler for WebViewAct: the first button goes back or, with no history,
 * finishes; the middle does nothing; the third opens the menu.
 */
package com.valleren.activity;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class WebViewDialogListener implements ThreeButtonListener {
	final WebViewAct owner;

	WebViewDialogListener(WebViewAct owner) {
		this.owner=owner;
	}

	@Override
	public void onButton1Click(View v) {
		if (this.owner.webView.canGoBack()) {
			this.owner.webView.goBack();
		} else {
			this.owner.finish();
		}
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		this.owner.showMenu(v);
	}
}
