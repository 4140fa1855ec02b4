/*
 * Routes top bar clicks on the male profile. The title does nothing, and the left button closes
 * the activity. The right button opens the topic wall with the app id given both as a string and
 * as a number, plus a fixed -3 argument.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.view.TopBarListener;

class MaleProfileBarListener implements TopBarListener {

	final ProfileMaleFragment fragment;

	MaleProfileBarListener(ProfileMaleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTitleClick(View item) {
	}

	@Override
	public void onRightClick(View item) {
		ServantUtils.openTopicWall(fragment.getActivity(),
				String.valueOf(fragment.getAppId()), -3L, fragment.getAppId());
	}

	@Override
	public void onLeftClick(View item) {
		fragment.finishActivity();
	}
}
