/*
 * Handles DataActivity's three top-bar buttons: the first closes the screen, the second does
 * nothing, and the third starts saving the profile.
 */
package com.valleren.lx.isyou.activity;

import android.view.View;
import android.widget.Toast;

import com.valleren.lx.isyou.StringResourceIds;
import com.valleren.view.ThreeButtonListener;

class DataButtonListener implements ThreeButtonListener {
	final DataActivity activity;
	DataButtonListener(DataActivity a){
		activity = a;
	}
	@Override
	public void onButton2Click(View v) {
		
	}
	
	@Override
	public void onButton1Click(View v) {
		activity.finish();
	}

	@Override
	public void onButton3Click(View v) {
		// Saving happens only once all six profile fields have been chosen. Otherwise a short
		// toast is shown.
		if(activity.genderSelected&&activity.bloodTypeSelected&&activity.birthdaySelected&&activity.homeTownSelected&&activity.hourSelected&&activity.jobSelected){
			// The loading dialog is shown before saveProfile is called, so it is already up while
			// the save runs.
			activity.loadingDialog.show();
			activity.saveProfile();
		}else{
			Toast.makeText(activity.context, activity.getString(StringResourceIds.data_notfinish), Toast.LENGTH_SHORT).show();
		}
	}
}
