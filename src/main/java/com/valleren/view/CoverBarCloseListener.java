/*
 * Click handler that calls onCancel on the cover bar's listener, only when one is set and the
 * bar's ready flag is false.
 */
package com.valleren.view;

import android.view.View;

class CoverBarCloseListener implements View.OnClickListener {

	final ImageViewerCoverBar coverBar;

	CoverBarCloseListener(ImageViewerCoverBar imageViewerCoverBar) {
		this.coverBar = imageViewerCoverBar;
	}

	@Override
	public void onClick(View v) {
		if (coverBar.buttonClickListener != null && !coverBar.ready) {
			coverBar.buttonClickListener.onCancel();
		}
	}

}
