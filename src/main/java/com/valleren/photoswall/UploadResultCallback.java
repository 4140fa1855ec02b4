/*
 * Turns the result of a logo save into messages on the viewer's uploadHandler. Any result code or
 * network error sends -1000, and a successful result sends -1003 carrying the url given at
 * construction.
 */
package com.valleren.photoswall;

import android.os.Message;

import com.valleren.contact.MaskResultListener;
import com.valleren.net.LXHTTPException;

class UploadResultCallback implements MaskResultListener {

	final PhotosWallImageViewerAct activity;
	final String url;
	
	UploadResultCallback(PhotosWallImageViewerAct act, String url) {
		activity = act;
		this.url = url;
	}
	
	@Override
	public void onResultCode(int code) {
		activity.uploadHandler.sendEmptyMessage(-1000);
		
	}

	@Override
	public void onNetworkError(LXHTTPException e) {
		activity.uploadHandler.sendEmptyMessage(-1000); 
	}

	@Override
	public void onResult(Object data, String retString) {
		Message msg = new Message();
		msg.what = -1003;
		msg.obj = url;
		activity.uploadHandler.sendMessage(msg);
	}

}
