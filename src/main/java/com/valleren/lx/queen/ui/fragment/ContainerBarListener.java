/*
 * Routes top bar clicks on the queen container. The title does nothing, the right button goes to
 * the fragment's tab handling, and the left button clears this app's user cache and then closes
 * the activity.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.view.TopBarListener;

class ContainerBarListener implements TopBarListener {

	final QueenContainerFragment fragment;

	ContainerBarListener(QueenContainerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTitleClick(View item) {
	}

	@Override
	public void onRightClick(View item) {
		fragment.handleTabClick();
	}

	@Override
	public void onLeftClick(View item) {
		// The cache is cleared before finishActivity, so this app id's cached users are gone when
		// the screen closes.
		ProcessorRegistry.getProcessor(fragment.getAppId(), UserCache.class)
				.clearItems();
		fragment.finishActivity();
	}
}
