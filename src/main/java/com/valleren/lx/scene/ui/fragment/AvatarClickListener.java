/*
 * Click handler that starts ScProfileActivity from the owning fragment, passing that fragment's
 * user under the "user" extra.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.scene.ui.ScProfileActivity;

/**
 * The avatar opens one's own profile in the scene.
 */
class AvatarClickListener implements View.OnClickListener {

	final ScMineFrag owner;

	AvatarClickListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(), ScProfileActivity.class);
		// The user is read at click time, so later changes to the fragment's field are picked up.
		intent.putExtra("user", owner.user);
		owner.startActivity(intent);
	}
}
