/*
 * Opens the recent-visit screen on click, but only when the fragment's visit adapter exists and
 * holds at least one visitor.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;

class PersonalFragmentRecentVisitClickListener implements View.OnClickListener {
	final PersonalFragment fragment;
	PersonalFragmentRecentVisitClickListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.visitAdapter == null || fragment.visitAdapter.isEmpty()) return;
		fragment.startActivity(RecentVisitActivity.class);
	}
}
