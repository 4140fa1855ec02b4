/*
 * Top bar for the repost picker: the right button runs the fragment's submit checks, and the left
 * button passes the back uri to TopBar.openBackUri and then finishes the activity.
 */
package com.valleren.lx.servant.ui.me.declaration;

import android.view.View;

import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.common.view.TopBarListener;

class ReDeclarationListener implements TopBarListener {

	final ReDeclarationFragment fragment;

	ReDeclarationListener(ReDeclarationFragment f) {
		this.fragment = f;
	}

	@Override
	public void onTitleClick(View v) {
	}

	@Override
	public void onRightClick(View v) {
		fragment.submit();
	}

	@Override
	public void onLeftClick(View v) {
		TopBar.openBackUri(fragment.getActivity(), fragment.getBackIntentUri());
		fragment.finishActivity();
	}
}
