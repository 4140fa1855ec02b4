/*
 * Click handler for the select check boxes in the selection pager. It changes the activity's
 * selectedImages and then refreshes its dependent UI.
 */
package com.valleren.util.imageViewPager;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

/**
 * Select check boxes (bottom and top): add or remove the picture on screen, at most maxNum of
 * them; with maxNum 1 a new choice replaces the old one.
 */
class OnSelectClickListener implements View.OnClickListener {
	final ImImagePagerActivity activity;

	OnSelectClickListener(ImImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String url = activity.getCurrentUrl();
		if (url == null) {
			return;
		}
		// The box has already toggled when onClick runs, so isChecked is the state the user just
		// asked for.
		if (((CheckBox) v).isChecked()) {
			if (activity.maxNum == 1) {
				// With maxNum 1 the list is emptied first, so the size check passes and the new
				// url replaces the old one.
				activity.selectedImages.clear();
			}
			// With maxNum 9 and nine already chosen, the tick is undone and the toast is shown.
			if (activity.selectedImages.size() >= activity.maxNum) {
				((CheckBox) v).setChecked(false);
				Toast.makeText(activity, "最多只能选择" + activity.maxNum + "张", Toast.LENGTH_SHORT).show();
				return;
			}
			activity.selectedImages.add(url);
		} else {
			activity.selectedImages.remove(url);
		}
		// Selection state, send button and original-size text are refreshed after every change,
		// including a removal.
		activity.updateSelectState(activity.viewPager.getCurrentItem());
		activity.updateSendButton();
		activity.updateOriginalSizeText();
	}
}
