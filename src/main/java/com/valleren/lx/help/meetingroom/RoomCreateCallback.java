/*
 * Handles the create-room answer on the UI thread, dismissing the loading dialog first on every
 * path. Status 1 toasts success, tells RoomStateNotifier the rooms changed, sets RESULT_OK for the
 * calling screen and finishes. Status -2 means the name is taken. Any other status, and a network
 * error, only toasts and leaves the screen open.
 */
package com.valleren.lx.help.meetingroom;

import android.app.Activity;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.util.LogUtil;

import org.json.JSONObject;

/**
 * The room is created: the room lists are told and the screen returns; else it says why not.
 */
final class RoomCreateCallback implements RequestListener {
	final CustomImCreateAct activity;

	RoomCreateCallback(CustomImCreateAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		final JSONObject json = RoomApi.parse(result);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.loadingDialog.dismiss();
				if (json.optInt("s") == 1) {
					LogUtil.showToast(activity, "创建成功");
					RoomStateNotifier.getInstance().notifyRoomsChanged();
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				} else if (json.optInt("s") == -2) {
					LogUtil.showToast(activity, "该名称已被使用");
				} else {
					LogUtil.showToast(activity, "创建失败");
				}
			}
		});
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.loadingDialog.dismiss();
				LogUtil.showToast(activity, "网络不给力");
			}
		});
	}
}
