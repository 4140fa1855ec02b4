/*
 * Result callback for setting the uploaded background. Success sends 5002 with the thread's
 * uploadResult, and a server or network error sends 5003.
 */
package com.valleren.lx.help.contact;

import com.valleren.bgtemplate.BackgroundResultListener;
import com.valleren.net.LXHTTPException;

/**
 * Callback when setting user background image
 */
class UploadFileCallback implements BackgroundResultListener {
	final UploadFileThread uploadThread;
	
	UploadFileCallback(UploadFileThread th){
		this.uploadThread = th;
	}

	@Override
	public void onServerError(int arg0) {
		uploadThread.activity.handler.sendEmptyMessage(5003);
	}

	@Override
	public void onNetworkError(LXHTTPException arg0) {
		uploadThread.activity.handler.sendEmptyMessage(5003);
	}

	@Override
	public void onSuccess(Object arg0, String arg1) {
		uploadThread.activity.handler.obtainMessage(5002, uploadThread.uploadResult).sendToTarget();
	}

}
