/*
 * Starts the profile activity for the mine fragment's user, passing that user under the "user"
 * extra. The intent is built from the owner's current activity, so the owner must still be
 * attached when the click arrives.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.scene.ui.ScProfileActivity;

/**
 * The follows item opens one's profile, where the users one follows are listed.
 */
class FocusItemClickListener implements View.OnClickListener {

	final ScMineFrag owner;

	FocusItemClickListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(), ScProfileActivity.class);
		intent.putExtra("user", owner.user);
		owner.startActivity(intent);
	}
}
