/*
 * Lets the owner edit their identity from their own details screen.
 */
package com.valleren.lxanything;

import android.content.Intent;
import android.view.View;

import com.valleren.lianxi.LXApplication;

/**
 * On one's own details, the right button opens the identity's introduction to edit it.
 */
class RightClickListener implements View.OnClickListener {
	final AnythingDetailsAct activity;

	RightClickListener(AnythingDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Acts only once the details have loaded and belong to the signed-in account; otherwise
		// the tap does nothing, and the screen is started without asking for a result.
		if (activity.anything != null && activity.leifengId == LXApplication.getInstance().getAccountId()) {
			Intent intent = new Intent(activity, CreateAnythingAct.class);
			intent.putExtra("lf_service_content", activity.anything.getServiceContent());
			activity.startActivity(intent);
		}
	}
}
