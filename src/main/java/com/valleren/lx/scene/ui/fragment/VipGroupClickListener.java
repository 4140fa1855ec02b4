/*
 * Click handler that starts ScProfileActivity and passes the fragment's user under the "user"
 * extra.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.scene.ui.ScProfileActivity;

/**
 * The vip count opens one's profile, where the members who follow the column are listed.
 */
class VipGroupClickListener implements View.OnClickListener {

	final ScMineFrag owner;

	VipGroupClickListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(), ScProfileActivity.class);
		intent.putExtra("user", owner.user);
		owner.startActivity(intent);
	}
}
