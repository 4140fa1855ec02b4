/*
 * Listener that recomputes the size text whenever the box changes; isChecked is not used here.
 */
package com.valleren.util.imageViewPager;

import android.widget.CompoundButton;

/**
 * "原图" check box: its text shows the size of the chosen originals.
 */
class OriginalCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ImImagePagerActivity activity;

	OriginalCheckedChangeListener(ImImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.updateOriginalSizeText();
	}
}
