/*
 * Handles a successful member add from the create screen: a short toast, then CustomChangeNotifier
 * tells every registered screen to refresh. Failures are handled by CustomCallback.
 */
package com.valleren.lxanything.custom;

import android.widget.Toast;

import org.json.JSONObject;

/**
 * The invited contacts joined the custom activity: the screens that show its members know.
 */
class AddMemberCallback extends CreateScreenCallback {
	AddMemberCallback(ActCreateCustom screen) {
		super(screen);
	}

	@Override
	void onOk(JSONObject json) {
		Toast.makeText(screen, "邀请成功", Toast.LENGTH_SHORT).show();
		CustomChangeNotifier.getInstance().notifyChanged();
	}
}
