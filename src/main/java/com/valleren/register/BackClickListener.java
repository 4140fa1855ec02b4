/*
 * Forwards a tap on the bar's back icon to the bar's TopbarClickListener; the field is checked on
 * every click, so nothing happens while it is null.
 */
package com.valleren.register;

import android.view.View;

/** 顶栏返回图标的点击：交给顶栏的 TopbarClickListener。 */
class BackClickListener implements View.OnClickListener {
	final LXRegTopbar bar;

	BackClickListener(LXRegTopbar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		if (bar.clickListener != null) {
			bar.clickListener.onBackClick(bar);
		}
	}
}
