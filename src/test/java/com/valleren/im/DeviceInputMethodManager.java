/*
 * Replaces Robolectric's InputMethodManager shadow: asked to hide while no soft input shows, it
 * does nothing and returns false, and otherwise it defers to Robolectric's own behaviour.
 */
package com.valleren.im;

import android.os.IBinder;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/**
 * The input method as a device has it: asked to hide a keyboard that does not show, it hides
 * nothing and answers false (Robolectric's answers true), on which the chat bar opens its panel at
 * once (BottomIMBar.toggleSoftInput).
 */
@Implements(InputMethodManager.class)
public class DeviceInputMethodManager extends ShadowInputMethodManager {
	@Implementation
	@Override
	protected boolean hideSoftInputFromWindow(IBinder windowToken, int flags, ResultReceiver resultReceiver) {
		// The visibility is the shadow's own flag, so it reflects only shows and hides made
		// through this shadow.
		if (!isSoftInputVisible()) {
			return false;
		}
		return super.hideSoftInputFromWindow(windowToken, flags, resultReceiver);
	}
}
