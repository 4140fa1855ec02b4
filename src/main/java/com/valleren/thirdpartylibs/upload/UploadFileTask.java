/*
 * AsyncTask that reads the whole file into memory and uploads it with one FileUtil.uploadFile call
 * on a background thread. Progress is reported only at 0 and 100. Progress and the result reach
 * the callback on the main thread through onProgressUpdate and onPostExecute. The HttpResponse
 * arguments passed to execute are never read.
 */
package com.valleren.thirdpartylibs.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.valleren.util.FileUtil;

import org.apache.http.HttpResponse;

/**
 * Uploads one file to a URL off the main thread; its result is the server's answer ("" when
 * the upload fails).
 */
public class UploadFileTask extends AsyncTask<HttpResponse, Integer, String> {
	private final Context context;
	private final String url;
	private final String fileName;
	private final String filePath;
	private final UploadCallback callback;

	public UploadFileTask(Context context, String url, String fileName, String filePath, UploadCallback callback) {
		this.context = context;
		this.url = url;
		this.fileName = fileName;
		this.filePath = filePath;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(HttpResponse... params) {
		publishProgress(0);
		// readBytes loads the entire file first, so uploading a large file needs that much heap at
		// once.
		String result = FileUtil.uploadFile(context, url, 0L, 1, fileName, FileUtil.readBytes(filePath), false);
		publishProgress(100);
		// A null answer becomes "", so the callback always receives a string.
		return result == null ? "" : result;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// The callback may be null, in which case progress and the result are simply dropped.
		if (callback != null)
			callback.onProgress(values[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		if (callback != null)
			callback.onComplete(result);
	}
}
