/*
 * Top bar of the recommend screen: the left button finishes the hosting activity, the right button
 * starts ScRankingActivity, and a title tap does nothing.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.scene.ui.ScRankingActivity;

/**
 * Back leaves the scene; the right button opens the scene's rankings.
 */
class RecommendTopbarListener implements com.valleren.lx.servant.common.view.TopBarListener {

	final ScRecommendFrag owner;

	RecommendTopbarListener(ScRecommendFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onLeftClick(View view) {
		// getActivity() is used directly, so this assumes the fragment is still attached when the
		// button is tapped.
		owner.getActivity().finish();
	}

	@Override
	public void onRightClick(View view) {
		owner.startActivity(new Intent(owner.getActivity(), ScRankingActivity.class));
	}

	@Override
	public void onTitleClick(View view) {
	}
}
