/*
 * Opens DeedListAct for the signed-in account's posts with a fixed title and request code 1, so
 * the return reaches the host activity's onActivityResult.
 */
package com.valleren.lxanything;

import android.content.Intent;
import android.view.View;

import com.valleren.lianxi.LXApplication;

/**
 * Opens the user's posts.
 */
class MyThingsClickListener implements View.OnClickListener {
	final MeTabFragment fragment;

	MyThingsClickListener(MeTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, DeedListAct.class);
		intent.putExtra("toaccountId", LXApplication.getInstance().getAccountId());
		intent.putExtra("title", "我的帖子");
		fragment.activity.startActivityForResult(intent, 1);
	}
}
