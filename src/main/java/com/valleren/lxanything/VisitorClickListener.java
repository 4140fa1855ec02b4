/*
 * Click handler on the details screen that opens VisitorListAct for the person shown, passing only
 * their account id as lf_visitor_accountid.
 */
package com.valleren.lxanything;

import android.content.Intent;
import android.view.View;

/**
 * Opens the list of the people who looked at the person.
 */
class VisitorClickListener implements View.OnClickListener {
	final AnythingDetailsAct activity;

	VisitorClickListener(AnythingDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The click is ignored until the details have loaded.
		if (activity.anything == null) {
			return;
		}
		Intent intent = new Intent(activity, VisitorListAct.class);
		intent.putExtra("lf_visitor_accountid", activity.leifengId);
		activity.startActivity(intent);
	}
}
