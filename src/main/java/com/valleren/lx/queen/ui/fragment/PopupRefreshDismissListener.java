/*
 * Refreshes the container fragment's filter title each time the popup this listener is attached to
 * is dismissed.
 */
package com.valleren.lx.queen.ui.fragment;

import android.widget.PopupWindow;

class PopupRefreshDismissListener implements PopupWindow.OnDismissListener {

	final QueenContainerFragment fragment;

	PopupRefreshDismissListener(QueenContainerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		fragment.updateFilterTitle();
	}
}
