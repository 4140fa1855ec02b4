/*
 * Carries a key and a progress percentage, and passes them to the callback's onProgress when run.
 */
package com.valleren.lx.servant.common.http.download;

class ProgressRunnable implements Runnable {

	final ObjLoader loader;
    private LoadCallback callback;
	private String key;
	private int progress;

    public ProgressRunnable(ObjLoader loader, LoadCallback callback, String key,
			int progress) {
		this.loader = loader;
        this.callback = callback;

		this.key = key;
		this.progress = progress;
	}

	@Override
	public void run() {
        callback.onProgress(key, progress);
	}

}
