/*
 * On success, replaces the screen's customModel with one built from data and redraws the screen
 * from it; on failure the old model stays.
 */
package com.valleren.lxanything.custom;

import org.json.JSONObject;

/**
 * The custom activity's settings arrived: the screen shows them.
 */
class LoadDetailCallback extends CreateScreenCallback {
	LoadDetailCallback(ActCreateCustom screen) {
		super(screen);
	}

	@Override
	void onOk(JSONObject json) {
		screen.customModel = new CustomModel(json.optJSONObject("data"));
		screen.refreshCustomView();
	}
}
