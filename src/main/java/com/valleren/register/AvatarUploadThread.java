/*
 * Runs RegAlienAct2's avatar upload off the main thread, and does nothing when no avatar path is
 * set. For third-party registration the path goes to the image loader, and AvatarImageLoadListener
 * completes the upload. Otherwise the local file is uploaded here, and the result is posted as
 * 5001 or 5002.
 */
package com.valleren.register;

import com.valleren.lianxi.LXApplication;
import com.valleren.util.FileUtil;
import com.valleren.util.TextUtil;

class AvatarUploadThread extends Thread {

	final RegAlienAct2 activity;

	AvatarUploadThread(RegAlienAct2 activity) {
		this.activity = activity;

	}

	@Override
	public void run() {
		if (TextUtil.isNotBlank(activity.avatarPath)) {
			if (activity.isThirdReg) {
				LXApplication.getInstance().getImageLoader().loadImage(activity.avatarPath,
						new AvatarImageLoadListener(this));
			} else {
				try {
					activity.avatarPath = activity.avatarPath.replace("file:///", "");
					activity.otherInfo = FileUtil.saveImageFromPath(activity.activity, activity.uploadUrl, 0L, 1,
							"image.jpg", activity.avatarPath, false);
					activity.otherInfo = activity.otherInfo.replace("/opt", "");
				} catch (Exception e) {
				}
				// If saving threw, otherInfo keeps whatever value it had before, and this blank
				// check alone picks the message.
				if (TextUtil.isBlank(activity.otherInfo)) {
					activity.avatarUploaded = false;
					activity.handler.sendEmptyMessage(5002);
				} else {
					activity.avatarUploaded = true;
					activity.handler.sendEmptyMessage(5001);
				}
			}
		}

	}

}
