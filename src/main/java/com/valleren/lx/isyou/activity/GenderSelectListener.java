/*
 * Records a gender picked in the picker: sexView shows the option text plain, and the activity's
 * genderSelected and gender fields are updated.
 */
package com.valleren.lx.isyou.activity;

import com.valleren.view.ItemSelectListener;

class GenderSelectListener implements ItemSelectListener {
	final DataActivity activity;
	GenderSelectListener(DataActivity a){
		activity = a;
	}
	
	@Override
	public void onItemSelected(int index) {
		// The model stores the value 1-based: picker row 0 is stored as gender 1.
		activity.genderSelected=activity.sexView.setPlainContent(activity.genderOptions[index]);
		activity.gender = index+1;
	}
	
}
