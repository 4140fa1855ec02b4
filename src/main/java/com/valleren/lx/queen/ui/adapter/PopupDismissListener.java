/*
 * Dismiss listener bound to a trend holder; onDismiss is empty, so dismissing runs nothing here.
 */
package com.valleren.lx.queen.ui.adapter;

import android.content.DialogInterface;

class PopupDismissListener implements DialogInterface.OnDismissListener {

	PopupDismissListener(TrendItemHolder holder) {
		this.holder = holder;
	}

	final TrendItemHolder holder;

	@Override
	public void onDismiss(DialogInterface dialog) {
	}
}
