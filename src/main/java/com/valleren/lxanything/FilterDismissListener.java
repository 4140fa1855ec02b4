/*
 * Passes the popup's dismissal on to the tab's own onDismissListener; when that is null, nothing
 * happens.
 */
package com.valleren.lxanything;

import android.widget.PopupWindow;

/**
 * The filter closed: whoever the tab was told of learns it too.
 */
class FilterDismissListener implements PopupWindow.OnDismissListener {
	final PostTabFragment fragment;

	FilterDismissListener(PostTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		if (fragment.onDismissListener != null) {
			fragment.onDismissListener.onDismiss();
		}
	}
}
