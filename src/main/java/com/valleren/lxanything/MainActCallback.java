/*
 * Reloads the user's info on every result; requestCode, resultCode and data are ignored, so a
 * cancelled screen triggers it too.
 */
package com.valleren.lxanything;

import android.content.Intent;

/**
 * A screen opened from the main screen closed: the profile asks for the identity again.
 */
class MainActCallback implements ActivityResultListener {
	final MeTabFragment fragment;

	MainActCallback(MeTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		fragment.requestMyInfo();
	}
}
