/*
 * Starts AskedHelpAct through the host activity with request code 1, like the profile's other
 * entries, so the return goes to the activity's onActivityResult.
 */
package com.valleren.lxanything;

import android.content.Intent;
import android.view.View;

/**
 * Opens the requests for help that the user took up (请我帮忙的).
 */
class PleaseMeHelpClickListener implements View.OnClickListener {
	final MeTabFragment fragment;

	PleaseMeHelpClickListener(MeTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, AskedHelpAct.class);
		fragment.activity.startActivityForResult(intent, 1);
	}
}
