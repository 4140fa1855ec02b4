/*
 * Refreshes the container fragment's ranking title each time the popup this listener is attached
 * to is dismissed.
 */
package com.valleren.lx.queen.ui.fragment;

import android.widget.PopupWindow;

class PopupHideDismissListener implements PopupWindow.OnDismissListener {

	final QueenContainerFragment fragment;

	PopupHideDismissListener(QueenContainerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		fragment.updateRankingTitle();
	}
}
