/*
 * Runs on the updater's looper and turns each outcome code into user feedback, clearing
 * owner.updateRunning first so a new download may start. Negative codes are failures that cancel
 * download notification 200 and show a toast; -109, -106 and -105 also delete the file for the
 * LXVersion in msg.obj. 1005 cleans up after a patch merge and opens the installer, and 2001 to
 * 2003 answer update checks.
 */
package com.valleren.lx.help.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.config.LXVersion;
import com.valleren.lx.help.login.UpdateAct;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;

import java.io.File;

class UpdateHandler extends Handler {
	final AppUpdater owner;

	UpdateHandler(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {

		owner.updateRunning = false;
		switch (msg.what) {
		// No version is attached here, so nothing is deleted.
		case -110:
			if (owner.notificationManager != null) {
				owner.notificationManager.cancel(200);
			}
			Toast.makeText(LXApplication.getInstance(),
					"增量升级失败, 老版本已被删除！", Toast.LENGTH_SHORT).show();

			break;
		case -109:

			if (owner.notificationManager != null) {
				owner.notificationManager.cancel(200);
			}
			Toast.makeText(LXApplication.getInstance(), "解析新版本失败！",
					Toast.LENGTH_SHORT).show();
			AppUpdater.deleteOldFiles(msg.obj);
			break;
		case -106:
			if (owner.notificationManager != null) {
				owner.notificationManager.cancel(200);
			}
			Toast.makeText(LXApplication.getInstance(), "获取服务器更新信息失败",
					Toast.LENGTH_SHORT).show();
			AppUpdater.deleteOldFiles(msg.obj);
			break;

		case -105:
			if (owner.notificationManager != null) {
				owner.notificationManager.cancel(200);
			}
			Toast.makeText(LXApplication.getInstance(), "下载新版本失败",
					Toast.LENGTH_SHORT).show();
			AppUpdater.deleteOldFiles(msg.obj);
			break;
		// These storage failures are posted before any notification or file exists, so there is
		// nothing to cancel or delete.
		case -101:
			Toast.makeText(LXApplication.getInstance(), "没有SD卡，无法安装！", Toast.LENGTH_LONG)
					.show();
			break;
		case -102:
			Toast.makeText(LXApplication.getInstance(), "剩余空间不足，请整理SD卡！",
					Toast.LENGTH_LONG).show();
			break;
		// arg1 is the new version id and obj a path string. The patch and the file at that path
		// are deleted, an empty path skipping the second delete, and then the installer opens
		// lx_<arg1>.apk if it exists.
		case 1005:
			Log.i("update", "Combine and Save OK!");
			int newVersionCode = msg.arg1;
			File newApk = new File(AppUpdater.downloadDir, "lx_"
					+ newVersionCode + ".apk");
			String oldApkPath = (String) msg.obj;
			File patchFile = new File(AppUpdater.downloadDir, "lxhelp.patch");
			if (patchFile.exists()) {
				patchFile.delete();
			}

			if (!oldApkPath.equals("")) {
				File f = new File(oldApkPath);
				if (f.exists()) {
					f.delete();
				}
			}

			if (newApk.exists()) {
				Log.i("update", " newApk.exists() ");
				Intent intentA = new Intent();
				intentA.setAction("android.intent.action.VIEW");
				intentA.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentA.setDataAndType(Uri.fromFile(newApk),
						"application/vnd.android.package-archive");
				LXApplication.getInstance().startActivity(intentA);
			} else {
				Toast.makeText(LXApplication.getInstance(), "增量升级失败",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 2001:

			LXVersion ilxVersion = (LXVersion) msg.obj;
			LogUtil.logDebug("update", "LXUtil.isCurrentAppInFront ="
					+ CommonHelper.isCurrentAccount());
			// When this returns true the update screen opens at once with the version; otherwise
			// only the new-version notification is posted.
			if (CommonHelper.isCurrentAccount()) {
				Intent intent = new Intent();
				intent.setClass(LXApplication.getInstance(),
						UpdateAct.class);
				intent.putExtra("obj", ilxVersion);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				LXApplication.getInstance().startActivity(intent);

			} else {
				owner.notifyNewVersion(ilxVersion);
			}

			break;
		case 2002:

			int userFlag2 = msg.arg1;
			// The up-to-date toast shows only when arg1 is 0, a check the user did not start; the
			// broadcast is sent in both cases.
			if (userFlag2 <= 0) {
				LogUtil.showToast(LXApplication.getInstance(), "当前已经是最新版本");
			}
			LXApplication.getInstance().sendBroadcast(
					new Intent("com.valleren.action.clear.update.client.office"));
			break;

		case 2003:
			int userFlag3 = msg.arg1;
			// The network-error toast likewise shows only for arg1 0.
			if (userFlag3 <= 0) {
				Toast.makeText(LXApplication.getInstance(), "网络异常,请稍候重试",
						Toast.LENGTH_SHORT).show();
			}
			break;

		}
		super.handleMessage(msg);
	}
}
