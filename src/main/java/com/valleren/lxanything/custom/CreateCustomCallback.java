/*
 * On a successful create, shows a toast, sets RESULT_OK for the screen that started this one, then
 * finishes it; failures are handled by CustomCallback.
 */
package com.valleren.lxanything.custom;

import android.widget.Toast;

import org.json.JSONObject;

/**
 * The custom activity was created: the screen closes.
 */
class CreateCustomCallback extends CreateScreenCallback {
	CreateCustomCallback(ActCreateCustom screen) {
		super(screen);
	}

	@Override
	void onOk(JSONObject json) {
		Toast.makeText(screen, "创建成功", Toast.LENGTH_SHORT).show();
		screen.setResult(android.app.Activity.RESULT_OK);
		screen.finish();
	}
}
