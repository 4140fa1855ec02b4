/*
 * Forwards a tap on the bar's login text to its TopbarClickListener; the null check runs on every
 * click, so a listener set later still works.
 */
package com.valleren.register;

import android.view.View;

/** 顶栏右侧“登录”的点击：交给顶栏的 TopbarClickListener。 */
class LoginClickListener implements View.OnClickListener {
	final LXRegTopbar bar;

	LoginClickListener(LXRegTopbar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		if (bar.clickListener != null) {
			bar.clickListener.onLoginClick(bar);
		}
	}
}
