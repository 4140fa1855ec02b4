/*
 * Deletes the download that belongs to a version, using the names downloadApk writes:
 * lx_<latestVersionId>.apk for a complete update and lxhelp.patch otherwise. It runs on its own
 * thread and logs errors instead of rethrowing them.
 */
package com.valleren.lx.help.service;

import android.util.Log;

import com.valleren.lx.help.config.LXVersion;

import java.io.File;

final class OldFileCleaner implements Runnable{
	final LXVersion version;
	OldFileCleaner(LXVersion version){
		this.version=version;
	}
	@Override
	public void run() {
		try {
			File oldFile=null;
			if (version.getIsCompleteUpdate() == 1) {
				oldFile = new File(AppUpdater.downloadDir, "lx_" + version.getLatestVersionId() + ".apk");
			} else {
				oldFile = new File(AppUpdater.downloadDir, "lxhelp.patch");
			}
			if (oldFile.exists()) {
				oldFile.delete();
				Log.i("update", "delete");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
