/*
 * Sets the contact fragment's side bar visibility from the application's unassigned-office flag;
 * as it touches a view, it must run on the UI thread.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.lianxi.LXApplication;

class SideBarVisibilityRunnable implements Runnable {

	final AllContactListFrag outer;

	SideBarVisibilityRunnable(AllContactListFrag outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		// The side bar is shown only for unassigned offices.
		if(LXApplication.getInstance().isUnassignedOffice())
            outer.sideBar.setVisibility(View.VISIBLE);
        else{
            // GONE rather than INVISIBLE, so the bar gives up its layout space.
            outer.sideBar.setVisibility(View.GONE);
        }
	}
}
