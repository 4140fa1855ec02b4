/*
 * Resolves a view id by resource name within the activity's own package, giving 0 when no such id
 * exists.
 */
package com.valleren.account;

import android.app.Activity;

/** A helper of the settings tests (the settings themselves open through Screens.openSettings). */
final class Settings {
	private Settings() {
	}

	static int id(Activity activity, String name) {
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}
}
