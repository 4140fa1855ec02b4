/*
 * Serves both as the profile's top bar listener and as the item listener of the one-entry bottom
 * menu that the right button opens.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

import com.valleren.view.BottomMenuDialog;
import com.valleren.view.ItemSelectListener;

/**
 * Back closes the profile; the right button offers to recommend the member to friends (as a card).
 */
class ProfileTopBarListener implements com.valleren.lx.servant.common.view.TopBarListener, ItemSelectListener {

	final ScProfileContentProviderFrag owner;

	ProfileTopBarListener(ScProfileContentProviderFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onLeftClick(View view) {
		owner.finishActivity();
	}

	@Override
	public void onRightClick(View view) {
		new BottomMenuDialog(owner.getActivity(), new String[] { "推荐给好友" }, this).show();
	}

	@Override
	public void onTitleClick(View view) {
	}

	@Override
	public void onItemSelected(int index) {
		// Index 0 is the only menu entry, and a null owner location is replaced so that
		// recommendUser never receives null.
		if (index == 0) {
			owner.recommendUser(owner.location == null ? "" : owner.location);
		}
	}
}
