/*
 * Toggles the mood popup and first sets its hide state from the current online state. The state
 * comes from the application's direct contact for an unspecified office and from the nearby
 * contact for a special office. ContactCodeMapper turns it into an index: index 125 selects hide
 * state 124, and any other index selects 123.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.contact.ContactCodeMapper;
import com.valleren.lianxi.LXApplication;

class OnlineStateClickListener implements View.OnClickListener {
	final ContactInfoDetailsAct activity;

	OnlineStateClickListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		// The mapper receives -1 when neither office check matches.
		int onlinestate = -1;
		if (activity.isUnspecifiedOffice()) {
			onlinestate = LXApplication.getInstance().getDirectContact().getOnlineState();
		} else if (activity.isSpecialOffice()) {
			onlinestate = LXApplication.getInstance().getNearbyContact().getOnlineState();
		}
		int index = new ContactCodeMapper().toIndex(onlinestate);

		if (index == 125) {
			activity.moodPopup.setHideState(124);
		} else {
			activity.moodPopup.setHideState(123);
		}

		if (!activity.moodPopup.isShowing())
			activity.moodPopup.show(v);
		else
			activity.moodPopup.dismiss();

	}
}
