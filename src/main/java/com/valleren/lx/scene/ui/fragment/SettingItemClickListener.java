/*
 * Click handler on the mine screen that starts ScSettingActivity from the fragment's activity.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.scene.ui.ScSettingActivity;

/**
 * The settings item opens the scene's settings.
 */
class SettingItemClickListener implements View.OnClickListener {

	final ScMineFrag owner;

	SettingItemClickListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.startActivity(new Intent(owner.getActivity(), ScSettingActivity.class));
	}
}
