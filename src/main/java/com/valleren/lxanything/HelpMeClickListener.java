/*
 * Starts AskForHelpAct through the hosting activity with request code 1, so the return reaches the
 * activity's onActivityResult and not this fragment's.
 */
package com.valleren.lxanything;

import android.content.Intent;
import android.view.View;

/**
 * Opens the user's own requests for help (我请求帮忙的).
 */
class HelpMeClickListener implements View.OnClickListener {
	final MeTabFragment fragment;

	HelpMeClickListener(MeTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, AskForHelpAct.class);
		fragment.activity.startActivityForResult(intent, 1);
	}
}
