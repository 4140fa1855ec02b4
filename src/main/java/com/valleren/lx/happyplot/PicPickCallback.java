/*
 * Receives results from the media picker and passes only the picked pictures to the create form's
 * onPicsAdded. Location, video and voice results are ignored.
 */
package com.valleren.lx.happyplot;

import com.valleren.feed.MediaPickCallback;

import java.util.ArrayList;

/**
 * Adds the pictures picked for the create form; the form takes no place, video or voice.
 */
class PicPickCallback implements MediaPickCallback {
	final CreatePublicPlotView view;

	PicPickCallback(CreatePublicPlotView view) {
		this.view = view;
	}

	@Override
	public void onImagesPicked(ArrayList<String> pictures) {
		view.onPicsAdded(pictures);
	}

	@Override
	public void onLocationPicked(double lat, double lng, String address) {
	}

	@Override
	public void onVideoPicked(String path, int seconds) {
	}

	@Override
	public void onVoicePicked(String path, int seconds) {
	}
}
