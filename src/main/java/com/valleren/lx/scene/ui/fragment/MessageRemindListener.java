/*
 * Each flip sets the settings fragment's pushDynamic to 1 or 2 and saves at once. The stored value
 * therefore follows the switch without a separate save step.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.lx.servant.common.view.SlideSwitchListener;

/**
 * The reminder of the followed users' dynamics: the choice is saved with the user's scene settings (1 on, 2 off).
 */
class MessageRemindListener implements SlideSwitchListener {

	final ScSettingFragment owner;

	MessageRemindListener(ScSettingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSwitchOn() {
		owner.pushDynamic = 1;
		owner.saveSettings();
	}

	@Override
	public void onSwitchOff() {
		owner.pushDynamic = 2;
		owner.saveSettings();
	}
}
