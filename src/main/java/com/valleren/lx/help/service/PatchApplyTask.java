/*
 * Merges the downloaded patch with the cached old APK into apkPath on a worker thread and reports
 * to the owner's handler. Success sends 1005 with the latest version id in arg1 and apkPath in
 * obj; any exception sends -109 with the version, so the download is deleted.
 */
package com.valleren.lx.help.service;

import cn.sgwhp.PatchDroid.PatchClient;

import com.valleren.lx.help.config.LXVersion;

class PatchApplyTask implements Runnable{

	final AppUpdater owner;
	final String apkPath;
	final String oldApkPath;
	final String patchPath;
	final LXVersion version;

	PatchApplyTask(AppUpdater owner,String apkPath,String oldApkPath,String patchPath,LXVersion version){
		this.owner=owner;
		this.apkPath=apkPath;
		this.oldApkPath=oldApkPath;
		this.patchPath=patchPath;
		this.version=version;
	}
	@Override
	public void run() {
		try {
			new PatchClient().applyPatchToOldApk(apkPath, oldApkPath, patchPath);
			owner.handler.obtainMessage(1005, version.getLatestVersionId(), 0, apkPath).sendToTarget();
		} catch (Exception ex) {
			ex.printStackTrace();
			owner.handler.obtainMessage(-109, version).sendToTarget();
		}
	}

}
