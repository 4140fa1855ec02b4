/*
 * Finishes the activity that hosts the tab, not only the fragment, so the whole screen closes.
 */
package com.valleren.lxanything;

import android.view.View;

/**
 * The tab's back button leaves the app.
 */
class PostTabBackClickListener implements View.OnClickListener {
	final PostTabFragment fragment;

	PostTabBackClickListener(PostTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}
}
