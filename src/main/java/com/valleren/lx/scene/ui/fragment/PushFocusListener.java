/*
 * Writes the follower-status reminder choice into the settings fragment's pushFocus field, 1 for
 * on and 2 for off, and saves the settings straight away on every change.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.lx.servant.common.view.SlideSwitchListener;

/**
 * The reminder of followers' status: the choice is saved with the user's scene settings (1 on, 2 off).
 */
class PushFocusListener implements SlideSwitchListener {

	final ScSettingFragment owner;

	PushFocusListener(ScSettingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSwitchOn() {
		owner.pushFocus = 1;
		owner.saveSettings();
	}

	@Override
	public void onSwitchOff() {
		owner.pushFocus = 2;
		owner.saveSettings();
	}
}
