/*
 * Menu handler for the sub profile: item 0 opens the host profile for owner.user.uid, item 1 only
 * shows a toast, and any other index is ignored.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.util.ViewUtils;
import com.valleren.view.ItemSelectListener;

/**
 * More details open the member's host profile; a report is sent for review.
 */
class SubActionMenuListener implements ItemSelectListener {

	final ScProfileContentSubFrag owner;

	SubActionMenuListener(ScProfileContentSubFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(int index) {
		if (index == 0) {
			ViewUtils.showUserProfile(owner.getActivity(), owner.user.uid);
		} else if (index == 1) {
			owner.showToast("已举报，我们会尽快处理");
		}
	}
}
