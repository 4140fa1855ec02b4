package com.valleren.view;

import android.view.View;
import android.widget.ImageView;

/**
 * The cancel button hides the clear button and closes the search.
 */
class CancelClickListener implements View.OnClickListener {
	final SearchEditBox box;
	final ImageView deleteImg;

	CancelClickListener(SearchEditBox box, ImageView deleteImg) {
		this.box = box;
		this.deleteImg = deleteImg;
	}

	@Override
	public void onClick(View v) {
		deleteImg.setVisibility(View.GONE);
		box.collapseSearch();
	}
}
