/*
 * Routes the detail screen's three buttons to leave, save or friend-setting actions; the second
 * button does nothing.
 */
package com.valleren.contact;

import android.view.View;

import com.valleren.lianxi.LXApplication;
import com.valleren.view.ThreeButtonListener;

class DetailButtonsListener implements ThreeButtonListener {
	final BaseContactDetail detail;
	
	DetailButtonsListener(BaseContactDetail detail) {
		this.detail = detail;
	}
	@Override
	public void onButton1Click(View v) {
        // Only unsaved edits to one's own profile prompt a save dialog; otherwise the screen
        // closes at once.
        if (detail.dataChanged && detail.isSelf()) {
            detail.confirmSaveChanges();
        } else {
        	detail.finish();
        }
    }

	@Override
	public void onButton2Click(View v) {}
	
	@Override
	public void onButton3Click(View v) {
        // Nothing happens until data has loaded; for another person's profile, friend settings
        // open only when isUnassignedOffice() is true.
        if (detail.dataLoaded) {
            if (!detail.isSelf()) {
                if (LXApplication.getInstance().isUnassignedOffice()) {
                    detail.openFriendSetting();
                }
            } else {
            	detail.submitProfile();
            }
        }
    }
}
