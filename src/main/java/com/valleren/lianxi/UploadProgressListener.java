/*
 * Relays upload progress for one IM id to UploadManager and marks that entry finished on
 * completion. The result string is ignored here, because fetchData reads the result through get().
 */
package com.valleren.lianxi;

import com.valleren.thirdpartylibs.upload.UploadCallback;
import com.valleren.thirdpartylibs.upload.UploadManager;

class UploadProgressListener implements UploadCallback {
	final ImSendTask owner;
	final long id;

	UploadProgressListener(ImSendTask owner, long id) {
		this.owner = owner;
		this.id = id;
	}

	@Override
	public void onProgress(int precent) {
		UploadManager.getInstance().updateProgress(id, precent);
	}

	@Override
	public void onComplete(String result) {
		UploadManager.getInstance().finish(id);
	}
}
