/*
 * Receives media chosen for the fawn post fragment and writes it straight into the fragment's
 * fields. A video pick stores the path, duration and a newly saved thumbnail, then refreshes the
 * video area. An image pick appends paths to picList and refreshes the photos.
 */
package com.valleren.lx.servant.ui.topictask;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.widget.Toast;

import com.valleren.im.ImMessageHelper;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.LogUtil;

import java.util.ArrayList;

/**
 * Receives media picks for the fawn post fragment. Location and voice picks are ignored.
 */
class TopicFawnPostMediaListener implements com.valleren.feed.MediaPickCallback {
	final TopicFawnPostFragment fragment;

	TopicFawnPostMediaListener(TopicFawnPostFragment topicFawnPostFragment) {
		fragment=topicFawnPostFragment;
	}

	@Override
	public void onLocationPicked(double longti, double lati, String address) {
	}

	@Override
	public void onVideoPicked(String videoPath, int time) {
		// A later video pick overwrites these fields, so only one video is held at a time.
		fragment.videoPath = videoPath;
		fragment.videoDuration = time;
		// The millisecond timestamp in the name keeps each thumbnail file distinct across picks.
		fragment.videoThumbPath = ImMessageHelper.PRE_DIR + System.currentTimeMillis() + "_1.jpg";
		// Kind 1 requests the mini thumbnail size.
		Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, 1);
		// The file is written to the path already recorded on the fragment, so videoThumbPath
		// names the saved image when refreshVideo runs.
		ImMessageHelper.saveBitmapAsJpeg(fragment.videoThumbPath, thumbnail);
		fragment.refreshVideo();
	}

	@Override
	public void onVoicePicked(String voicePath, int voiceDuration) {
	}

	@Override
	public void onImagesPicked(ArrayList<String> files) {
		// A null list is logged as an empty string, so logging never calls toString on null.
		LogUtil.info(TopicFawnPostFragment.TAG, files != null ? files.toString() : "");
		// Picked files are appended to the existing list, not swapped in for it. A null or empty
		// pick only shows a toast.
		if (files != null && files.size() > 0) {
			// Example: two paths already held plus three picked leave five in picList.
			fragment.picList.addAll(files);
			fragment.refreshPhotos();
		} else {
			Toast.makeText(ServantUtils.getAppContext(),
					"请选择图片", Toast.LENGTH_SHORT).show();
		}
	}
}
