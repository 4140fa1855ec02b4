package com.valleren.thirdpartylibs.upload;

import java.util.HashMap;
import java.util.Map;

/**
 * The progress, in percent, of the uploads under way, by message id.
 */
public class UploadManager {
	private static final UploadManager instance = new UploadManager();
	private final Map<Long, Integer> progress = new HashMap<Long, Integer>();

	public static UploadManager getInstance() {
		return instance;
	}

	public synchronized void updateProgress(long id, int percent) {
		progress.put(id, percent);
	}

	public synchronized void finish(long id) {
		progress.remove(id);
	}

	public synchronized void cancel(long id) {
		progress.remove(id);
	}
}
