/*
 * Mirrors a toggle's checked state onto a detail item, calling setExpanded with true when it is
 * checked and false when unchecked.
 */
package com.valleren.contact;

import android.widget.CompoundButton;

import com.valleren.view.DetailItemData;

class ContactCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final BaseContactDetail detail;
	final DetailItemData switchView;

	ContactCheckChangeListener(BaseContactDetail detail, DetailItemData switchView) {
		this.detail = detail;
		this.switchView = switchView;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		switchView.setExpanded(checked);
	}
}
