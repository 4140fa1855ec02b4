/*
 * Click handler on the me tab that opens the signed-in user's own list of supporters.
 */
package com.valleren.lxanything;

import android.content.Intent;
import android.view.View;

import com.valleren.lianxi.LXApplication;
import com.valleren.lxanything.model.SupportPerson;

/**
 * Opens the people who support the user.
 */
class SupportMeClickListener implements View.OnClickListener {
	final MeTabFragment fragment;

	SupportMeClickListener(MeTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, SupportListAct.class);
		intent.putExtra("lf_support_accountid", LXApplication.getInstance().getAccountId());
		intent.putExtra("lf_support_type", SupportPerson.TYPE_SUPPORT_ME);
		intent.putExtra("lf_support_title", "我的支持者");
		// The list is started from the fragment's activity, so the result for request code 1 goes
		// to that activity's onActivityResult, not to the fragment's.
		fragment.activity.startActivityForResult(intent, 1);
	}
}
