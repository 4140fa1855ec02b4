/*
 * Opens the image preview at index 0 with every url in the header's photo adapter, using the
 * header's app id. A null or empty list makes the tap do nothing.
 */
package com.valleren.lx.queen.ui.profile;

import android.view.View;

import com.valleren.lx.servant.common.ServantUtils;

import java.util.List;

/**
 * The photo grid's arrow opens the queen's photos full size.
 */
class PhotosArrowClickListener implements View.OnClickListener {
	final QueenProfileHeaderView header;

	PhotosArrowClickListener(QueenProfileHeaderView header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		List<String> urls = header.photosAdapter.getItems();
		if (urls != null && !urls.isEmpty()) {
			ServantUtils.openImagePreview(header.getContext(), String.valueOf(header.getAppId()),
					urls.toArray(new String[urls.size()]), 0);
		}
	}
}
