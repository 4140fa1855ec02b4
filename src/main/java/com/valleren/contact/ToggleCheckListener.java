/*
 * Mirrors a switch's checked state onto a detail item's expanded flag, so checking the switch
 * expands the item and unchecking collapses it.
 */
package com.valleren.contact;

import android.widget.CompoundButton;

import com.valleren.view.DetailItemData;

class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
	final BaseContactDetail detail;
	final DetailItemData toggle;
	
	ToggleCheckListener(BaseContactDetail detail, DetailItemData item) {
		this.detail = detail;
		toggle = item;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		toggle.setExpanded(isChecked);
	}
}
