/*
 * handleResult returns early when the result is not RESULT_OK or no callback is given. Otherwise
 * the callback is always called, possibly with an empty list.
 */
package com.valleren.feed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the files that a picker screen handed back: the host's image picker gives their paths
 * ("list"), a system picker one file's address (the intent's data). A cancelled pick tells
 * nothing.
 */
public class PicUploadResultHandler {

	/** Told the paths of the picked files (none when the picker gave no path, e.g. the camera). */
	public interface ResultCallback {
		void onResult(int requestCode, List<String> paths);
	}

	public static void handleResult(Activity activity, int requestCode, int resultCode, Intent data, ResultCallback callback) {
		if (resultCode != Activity.RESULT_OK || callback == null) {
			return;
		}
		List<String> paths = new ArrayList<String>();
		if (data != null) {
			// A non-null "list" extra wins, even if the intent also carries data.
			ArrayList<String> list = data.getStringArrayListExtra("list");
			if (list != null) {
				paths.addAll(list);
			} else if (data.getData() != null) {
				Uri uri = data.getData();
				paths.add("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
			}
		}
		callback.onResult(requestCode, paths);
	}
}
