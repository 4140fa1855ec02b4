/*
 * Specializes ObjLoader for plain files: the downloaded cache file is handed back unchanged as the
 * result, and the cache limit is set to 20.
 */
package com.valleren.lx.servant.common.http.download;

import java.io.File;

/**
 * 下载远程文件（语音等）到本地缓存，把文件交给回调；最近用过的文件记在缓存里
 */
public class DownloadManager extends ObjLoader<File> {

	private static DownloadManager instance;

	public static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	public void download(String url, LoadCallback<File> callback) {
		load(url, callback);
	}

	/** 不再把结果交给这个回调（进行中的下载照常完成并进缓存） */
	public void removeCallback(LoadCallback<File> callback) {
		// Marks the callback as cancelled in LoadTask's shared table, which silences every pending
		// load that uses this same callback object.
		LoadTask.cancel(callback);
	}

	@Override
	protected int getMaxCacheSize() {
		return 20;
	}

	@Override
	protected File decodeFile(File file) {
		// The downloaded file is the result itself, with no decoding step.
		return file;
	}
}
