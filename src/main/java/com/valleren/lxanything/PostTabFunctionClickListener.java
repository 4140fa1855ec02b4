/*
 * Starts PleaseHelpAct from the fragment with request code 16 and the stored address. Because the
 * fragment starts it, the result goes to the fragment's onActivityResult, unlike the profile's
 * entries, which go through the activity.
 */
package com.valleren.lxanything;

import android.content.Intent;
import android.view.View;

import com.valleren.lxanything.util.AnythingUtil;

/**
 * The tab's button opens the screen to post a "please help" (at the user's address).
 */
class PostTabFunctionClickListener implements View.OnClickListener {
	final PostTabFragment fragment;

	PostTabFunctionClickListener(PostTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, PleaseHelpAct.class);
		intent.putExtra("address", AnythingUtil.getAddress(fragment.activity));
		fragment.startActivityForResult(intent, 16);
	}
}
