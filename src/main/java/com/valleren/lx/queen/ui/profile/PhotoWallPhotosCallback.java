/*
 * Turns a photo wall answer into thumbnail paths and passes them to the header's grid.
 */
package com.valleren.lx.queen.ui.profile;

import com.valleren.net.LXHTTPException;
import com.valleren.photoswall.Photo;
import com.valleren.photoswall.PhotosWallCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of the queen's photo wall: their thumbnails go to the header's grid.
 */
class PhotoWallPhotosCallback implements PhotosWallCallback {
	final QueenProfileHeaderView header;

	PhotoWallPhotosCallback(QueenProfileHeaderView header) {
		this.header = header;
	}

	@Override
	public void onSuccess(Object data, String retString) {
		ArrayList<String> urls = new ArrayList<String>();
		// Each list element is cast to Photo. Data that is not a List yields an empty list, which
		// is still passed to showPhotoUrls.
		if (data instanceof List) {
			for (Object photo : (List<?>) data) {
				urls.add(((Photo) photo).getThumbPath());
			}
		}
		header.showPhotoUrls(urls);
	}

	/**
	 * A failure changes nothing, so the grid keeps its previous photos.
	 */
	@Override
	public void onFailure(LXHTTPException e) {
	}
}
