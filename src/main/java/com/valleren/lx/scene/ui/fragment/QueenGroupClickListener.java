/*
 * Opens ScProfileActivity for the mine page's own user, passed under the "user" extra; the profile
 * activity must read that same key.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.scene.ui.ScProfileActivity;

/**
 * The follower count opens one's profile, where the followers are listed.
 */
class QueenGroupClickListener implements View.OnClickListener {

	final ScMineFrag owner;

	QueenGroupClickListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(), ScProfileActivity.class);
		intent.putExtra("user", owner.user);
		owner.startActivity(intent);
	}
}
