/*
 * When CreateScreenCallback reports an ok answer, this shows a short toast and redraws the screen
 * from its current values.
 */
package com.valleren.lxanything.custom;

import android.widget.Toast;

import org.json.JSONObject;

/**
 * The custom activity's settings were saved.
 */
class SaveCustomCallback extends CreateScreenCallback {
	SaveCustomCallback(ActCreateCustom screen) {
		super(screen);
	}

	@Override
	void onOk(JSONObject json) {
		Toast.makeText(screen, "保存成功", Toast.LENGTH_SHORT).show();
		screen.refreshCustomView();
	}
}
