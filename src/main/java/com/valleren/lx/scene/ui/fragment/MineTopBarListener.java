/*
 * Serves both the mine top bar and the bottom menu it opens. Left finishes the host activity;
 * right shows a one-item menu whose selection comes back to onItemSelected.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

import com.valleren.view.BottomMenuDialog;
import com.valleren.view.ItemSelectListener;

/**
 * Back leaves the scene; the right button offers to share one's card.
 */
class MineTopBarListener implements com.valleren.lx.servant.common.view.TopBarListener, ItemSelectListener {

	final ScMineFrag owner;

	MineTopBarListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onLeftClick(View view) {
		owner.getActivity().finish();
	}

	@Override
	public void onRightClick(View view) {
		new BottomMenuDialog(owner.getActivity(), new String[] { "分享我的名片" }, this).show();
	}

	@Override
	public void onTitleClick(View view) {
	}

	@Override
	public void onItemSelected(int index) {
		// Index 0 is the menu's only entry, and the city label's current text is passed to the
		// share.
		if (index == 0) {
			owner.shareProfile(owner.city.getText().toString());
		}
	}
}
