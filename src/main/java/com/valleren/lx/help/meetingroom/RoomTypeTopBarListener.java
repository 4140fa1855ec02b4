/*
 * Top bar handler for the room type picker: the left button closes with no result, the middle does
 * nothing, and the right returns the picked type.
 */
package com.valleren.lx.help.meetingroom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valleren.util.LogUtil;
import com.valleren.view.ThreeButtonListener;

/**
 * The room type list's top bar: back, and save returns the type picked (appType, appName).
 */
final class RoomTypeTopBarListener implements ThreeButtonListener {
	final CreateNewRoomTypeListAct activity;

	RoomTypeTopBarListener(CreateNewRoomTypeListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View view) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
		AppEntry type = activity.adapter.getSelected();
		// With nothing picked, a toast is shown and the screen stays open.
		if (type == null) {
			LogUtil.showToast(activity, "请选择分类");
			return;
		}
		Intent data = new Intent();
		data.putExtra("appType", type.getAppType());
		data.putExtra("appName", type.getAppName());
		// RESULT_OK, with the appType and appName extras, goes back to the screen that started the
		// picker.
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
