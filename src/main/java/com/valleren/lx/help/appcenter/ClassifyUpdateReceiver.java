/*
 * Reloads the fragment's app list, passing true, when a broadcast reports that an app was added or
 * deleted successfully; any other action is ignored.
 */
package com.valleren.lx.help.appcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ClassifyUpdateReceiver extends BroadcastReceiver {

	final AppClassifyFrag fragment;

	ClassifyUpdateReceiver(AppClassifyFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Both matched actions trigger the same reload; the branches differ only in the action
		// string they compare.
		if (intent != null
				&& intent.getAction().equals(
						"com.valleren.help.action.updata.app.add.success")) {
			fragment.loadApps(true);
		} else if (intent != null
				&& intent.getAction().equals(
						"com.valleren.help.action.updata.app.delete.success")) {
			fragment.loadApps(true);
		}
	}
}
