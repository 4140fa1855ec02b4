/*
 * Handles the image viewer's messages by code. Network errors show a toast, and code 1 is
 * forwarded to the activity's other handler. An uploaded image or a saved logo URL shows the
 * success text in the activity's progress dialog and applies msg.obj as the new logo. Both logo
 * codes call toString on msg.obj, so they need it to be non-null.
 */
package com.valleren.photoswall;

import android.os.Handler;
import android.os.Message;

import com.valleren.lianxi.LXApplication;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;

/**
 * 照片查看界面处理动作
 */
class PhotosWallImageViewerHandler extends Handler{

	final PhotosWallImageViewerAct activity;
	
	PhotosWallImageViewerHandler(PhotosWallImageViewerAct act) {
		activity = act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -1000: // network error
			LogUtil.showToast(activity.context, "网络错误， 请检查网络！");
			break;
		case 1:
			// Forwards a copy of the message, made by Message.obtain, to the activity's handler.
			activity.handler.sendMessage(Message.obtain(msg));
			break;
		case -1003: // logo url saved on the server
			if (activity.progressDialog != null) {
				CommonHelper.showDialogNoCancel("设置成功", activity.progressDialog);
			}
			activity.applyNewLogo(msg.obj.toString());
			break;	
		case -1001: // image uploaded
			if (activity.progressDialog != null) {
				// The nearby contact's logo is also updated only when getMType() is -3 and a
				// progress dialog exists. applyNewLogo runs in either case.
				if (PhotosWallApi.getMType() == -3L) {
					activity.updateContactLogo(LXApplication.getInstance().getNearbyContact(), msg.obj.toString());
				}
				CommonHelper.showDialogNoCancel("设置成功", activity.progressDialog);
			}
			activity.applyNewLogo(msg.obj.toString());
			break;
		default:
			break;
		}
		
	}
	
}
