/*
 * Opens AnythingDetailsAct for the signed-in account, the same screen that shows other people,
 * with request code 1, so the return reaches the host activity.
 */
package com.valleren.lxanything;

import android.content.Intent;
import android.view.View;

import com.valleren.lianxi.LXApplication;

/**
 * The user's logo opens their own details as others see them.
 */
class LogoClickListener implements View.OnClickListener {
	final MeTabFragment fragment;

	LogoClickListener(MeTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, AnythingDetailsAct.class);
		intent.putExtra("leifengId", LXApplication.getInstance().getAccountId());
		fragment.activity.startActivityForResult(intent, 1);
	}
}
