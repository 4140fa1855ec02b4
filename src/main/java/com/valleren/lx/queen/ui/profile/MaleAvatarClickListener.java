/*
 * On an avatar tap, opens a chat through ChatLauncher with the header's context, its app id as a
 * string and the current account id. This happens only once a current user exists.
 */
package com.valleren.lx.queen.ui.profile;

import android.view.View;

import com.valleren.lianxi.AppHelper;

/**
 * Opens a chat with the current account for this header's app. Clicks do nothing when no user is
 * signed in.
 */
class MaleAvatarClickListener implements View.OnClickListener {

	final MaleProfileHeaderView header;

	MaleAvatarClickListener(MaleProfileHeaderView header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		if (AppHelper.getCurrentUser() != null) {
			launcher.ChatLauncher.openChat(header.getContext(),
					String.valueOf(header.getAppId()),
					AppHelper.getCurrentAccountId());
		}
	}

}
