/*
 * Records a blood type picked in the picker: bloodView shows the option text highlighted, and the
 * activity's bloodTypeSelected and bloodType fields are updated.
 */
package com.valleren.lx.isyou.activity;

import com.valleren.view.ItemSelectListener;

class BloodTypeSelectListener implements ItemSelectListener {
	final DataActivity activity;
	BloodTypeSelectListener(DataActivity a){
		activity = a;
	}
	@Override
	public void onItemSelected(int index) {
		activity.bloodTypeSelected=activity.bloodView.setHighlightContent(activity.bloodTypeOptions[index]);
		// Stored 1-based, like gender.
		activity.bloodType = index + 1;
	}
}
