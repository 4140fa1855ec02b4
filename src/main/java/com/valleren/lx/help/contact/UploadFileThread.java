/*
 * Background thread that uploads an image file and then sets the returned path as the user's
 * background. UploadFileCallback reads uploadResult from this thread when reporting success.
 */
package com.valleren.lx.help.contact;

import com.valleren.bgtemplate.BackgroundApi;
import com.valleren.lx.config.AppConstants;
import com.valleren.util.FileUtil;

/**
 * Thread to upload background picture
 */
class UploadFileThread extends Thread {
	String uploadResult;
	final ContactInfoDetailsAct activity;
	final String filePath;
	
	UploadFileThread(ContactInfoDetailsAct act, String path){
		this.activity = act;
		this.filePath = path;
	}
	
	@Override
	public void run() {
		String serverUrl = AppConstants.apiBaseUrl
				+ "app/uploadFile.jsp";
		uploadResult = FileUtil.uploadFile(activity.context, serverUrl,
				activity.myAccountId, filePath);
		// Every "/opt" in the returned path is removed, so /opt/files/a.jpg becomes /files/a.jpg.
		uploadResult = uploadResult.replace("/opt", "");
		// uploadResult is assigned before this call, so the callback reads the final path.
		BackgroundApi.setSelfBackground(activity.context, uploadResult,
				new UploadFileCallback(this));
	}

}
