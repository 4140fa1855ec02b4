/*
 * The checked id plus one becomes the page value, so id 0 loads 1. The keyword and isLoading are
 * reset, and the list is emptied and redrawn before the new load starts.
 */
package com.valleren.lx.help.nearby;

import android.widget.RadioGroup;

import com.valleren.view.OnRadioSelectedListener;

/**
 * Switching between the flower and gift tabs reloads the greeted list from page 1 of that kind.
 */
class SelectionChangeListener implements OnRadioSelectedListener {
	final NearByMeInvited owner;

	SelectionChangeListener(NearByMeInvited owner) {
		this.owner = owner;
	}

	@Override
	public void onRadioSelected(RadioGroup group, int checkedId) {
		owner.page = checkedId + 1;
		owner.keyword = "";
		owner.isLoading = false;
		owner.personList.clear();
		owner.adapter.notifyDataSetChanged();
		owner.loadInvitedPage(owner.page);
	}
}
