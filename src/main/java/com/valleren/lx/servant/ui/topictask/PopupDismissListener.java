/*
 * Click handler that closes the fragment's pickDialog, checking first that the dialog exists and
 * is on screen.
 */
package com.valleren.lx.servant.ui.topictask;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
	final TopicFawnPostFragment fragment;

	PopupDismissListener(TopicFawnPostFragment topicFawnPostFragment) {
		fragment=topicFawnPostFragment;
	}

	@Override
	public void onClick(View v) {
		// The dialog field may still be null if it was never created, so it is checked before
		// dismiss.
		if (fragment.pickDialog != null && fragment.pickDialog.isShowing()) {
			fragment.pickDialog.dismiss();
		}
	}
}
