/*
 * Re-binds the description screen's data whenever a broadcast reports a successful app add or
 * delete; other actions are ignored.
 */
package com.valleren.lx.help.appcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DescriptionUpdateReceiver extends BroadcastReceiver {

	final AppDescription description;

	DescriptionUpdateReceiver(AppDescription description) {
		this.description = description;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Both matched actions call bindData the same way; the two branches only separate the two
		// action strings.
		if (intent != null
				&& intent.getAction().equals(
						"com.valleren.help.action.updata.app.add.success")) {
			description.bindData();
		} else if (intent != null
				&& intent.getAction().equals(
						"com.valleren.help.action.updata.app.delete.success")) {
			description.bindData();
		}
	}
}
