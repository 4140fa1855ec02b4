/*
 * Routes the three header buttons of the capture screen. The first button finishes the activity,
 * the second does nothing, and the third opens a bottom menu built from the activity's menu items.
 */
package com.valleren.qrcode;

import android.view.View;

import com.valleren.view.BottomMenuDialog;
import com.valleren.view.ThreeButtonListener;

class CaptureButtonListener implements ThreeButtonListener {
	final CaptureActivity captureActivity;
	CaptureButtonListener(CaptureActivity activity) {
		this.captureActivity = activity;
	}

	public void onButton1Click(View view) {
		this.captureActivity.finish();
	}

	public void onButton2Click(View view) {
	}

	public void onButton3Click(View view) {
		new BottomMenuDialog(this.captureActivity.context, this.captureActivity.menuItems).show();
	}
}
