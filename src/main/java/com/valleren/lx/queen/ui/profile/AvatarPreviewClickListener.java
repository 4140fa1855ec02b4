/*
 * Opens the image previewer on a one-element array holding the header user's avatar URL, starting
 * at index 0; with no user loaded yet the tap does nothing.
 */
package com.valleren.lx.queen.ui.profile;

import android.view.View;

import com.valleren.lx.servant.common.ServantUtils;

/**
 * A tap on the queen's avatar shows it full size.
 */
class AvatarPreviewClickListener implements View.OnClickListener {
	final QueenProfileHeaderView header;

	AvatarPreviewClickListener(QueenProfileHeaderView header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		if (header.user != null) {
			ServantUtils.openImagePreview(header.getContext(), String.valueOf(header.getAppId()),
					new String[] { header.user.getAvatarUrl() }, 0);
		}
	}
}
