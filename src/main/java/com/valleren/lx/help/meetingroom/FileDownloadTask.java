/*
 * Downloads a voice message to voice_<imId>.amr in the activity's cache directory. It then
 * switches to the UI thread, where it records the local path on the message and plays it, or shows
 * a toast if the download failed.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.im.IM;
import com.valleren.util.CommonHelper;
import com.valleren.util.FileUtil;
import com.valleren.util.LogUtil;

import java.io.File;

/**
 * Fetches a voice message's file (on a worker thread) into the app's cache, then plays it.
 */
final class FileDownloadTask implements Runnable {
	final MainChattingFrag frag;
	final IM im;
	final int position;

	FileDownloadTask(MainChattingFrag frag, IM im, int position) {
		this.frag = frag;
		this.im = im;
		this.position = position;
	}

	@Override
	public void run() {
		String url = CommonHelper.getImageFullUrl(im.getFilePath());
		final File local = new File(frag.activity.getCacheDir(), "voice_" + im.getImId() + ".amr");
		// Success needs a non-empty URL, a non-negative download result and the file existing
		// afterwards. The checks short-circuit, so an empty URL never starts a download.
		final boolean ok = url.length() > 0 && FileUtil.downloadFile(url, local.getPath()) >= 0 && local.exists();
		frag.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (ok) {
					im.setTempFilePath(local.getPath());
					frag.playVoice(im, position);
				} else {
					LogUtil.showToast(frag.activity, "获取失败");
				}
			}
		});
	}
}
