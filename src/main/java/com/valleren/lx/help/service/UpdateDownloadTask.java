/*
 * Downloads an update APK off the main thread through AppUpdater and installs it on the main
 * thread afterwards. doInBackground calls download, which returns null and posts -105 with the
 * version to the updater's handler when downloadApk throws. onPostExecute then cancels
 * notification 200 and installs only a non-null file.
 */
package com.valleren.lx.help.service;

import android.os.AsyncTask;

import com.valleren.lx.help.config.LXVersion;

import java.io.File;

/**
 * 应用下载任务
 */
class UpdateDownloadTask extends AsyncTask {
	final AppUpdater updater;
	private LXVersion version;

	public UpdateDownloadTask(AppUpdater updater, LXVersion version) {
		super();
		this.updater = updater;
		this.version = version;
	}

	protected File download(String... urls) {
	    File res = null;
		try {            
            res = updater.downloadApk(version);
        } catch (Exception e) {
            updater.handler.obtainMessage(-105, version).sendToTarget();
            e.printStackTrace();
        }
        return res;
	}

	protected void handleResult(File result) {
		//close notification
        if(updater.notificationManager != null) {
            updater.notificationManager.cancel(200);            
        }
        //install update
        if(result != null) {
            updater.installUpdate(result, version);
        }
        
        super.onPostExecute(result);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		handleResult((File) result);
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return download((String[]) params);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
