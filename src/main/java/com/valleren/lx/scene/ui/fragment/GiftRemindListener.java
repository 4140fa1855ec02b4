/*
 * Sets the settings fragment's pushComment value and calls saveSettings right away. Each flip of
 * the switch therefore triggers its own save.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.lx.servant.common.view.SlideSwitchListener;

/**
 * The gift and comment reminder switch: the choice is saved with the user's scene settings (1 on, 2 off).
 */
class GiftRemindListener implements SlideSwitchListener {

	final ScSettingFragment owner;

	GiftRemindListener(ScSettingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSwitchOn() {
		owner.pushComment = 1;
		owner.saveSettings();
	}

	@Override
	public void onSwitchOff() {
		owner.pushComment = 2;
		owner.saveSettings();
	}
}
