/*
 * Passes the index picked in the filter menu opened by NewComerTopBarListener to the activity's
 * onFilterSelected, where 0, 1 and 2 mean all, male and female.
 */
package com.valleren.lx.help.bangperson;

import com.valleren.view.ItemSelectListener;

class GenderSelectListener implements ItemSelectListener {
	final NewComerTopBarListener parent;

	GenderSelectListener(NewComerTopBarListener parent) {
		this.parent = parent;
	}

	@Override
	public void onItemSelected(int index) {
		parent.activity.onFilterSelected(index);

	}

}
