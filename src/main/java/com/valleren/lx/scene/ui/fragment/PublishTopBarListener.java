/*
 * Top bar of the vote publish screen: back finishes the activity without sending, the right button
 * calls publish, and title taps are ignored.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

/**
 * Back leaves the vote unpublished; the right button publishes it.
 */
class PublishTopBarListener implements com.valleren.lx.servant.common.view.TopBarListener {

	final ScVotePublishFrag owner;

	PublishTopBarListener(ScVotePublishFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onLeftClick(View view) {
		owner.finishActivity();
	}

	@Override
	public void onRightClick(View view) {
		owner.publish();
	}

	@Override
	public void onTitleClick(View view) {
	}
}
