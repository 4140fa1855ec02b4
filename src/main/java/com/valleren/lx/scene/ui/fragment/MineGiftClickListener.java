/*
 * Opens the user-gift activity for the mine fragment's user, passed under the "user" extra. The
 * intent is built from the owner's current activity.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.scene.ui.ScUserGiftActivity;

/**
 * The gift item opens the gifts the user received in the scene.
 */
class MineGiftClickListener implements View.OnClickListener {

	final ScMineFrag owner;

	MineGiftClickListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(), ScUserGiftActivity.class);
		intent.putExtra("user", owner.user);
		owner.startActivity(intent);
	}
}
