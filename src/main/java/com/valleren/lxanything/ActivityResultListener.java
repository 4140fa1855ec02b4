/*
 * Receives the arguments of an Activity's onActivityResult, so that a result can be passed to a
 * tab.
 */
package com.valleren.lxanything;

import android.content.Intent;

/**
 * Given the results that reach the main screen, for the tab that started the screen.
 */
interface ActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
