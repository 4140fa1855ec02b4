/*
 * Copies each position of the slide switch into the settings fragment's pushVote field and saves
 * after every change, so the stored settings follow each flip.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.lx.servant.common.view.SlideSwitchListener;

/**
 * The vote reminder switch: the choice is saved with the user's scene settings (1 on, 2 off).
 */
class AcceptReplyRemindListener implements SlideSwitchListener {

	final ScSettingFragment owner;

	AcceptReplyRemindListener(ScSettingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSwitchOn() {
		owner.pushVote = 1;
		owner.saveSettings();
	}

	@Override
	public void onSwitchOff() {
		owner.pushVote = 2;
		owner.saveSettings();
	}
}
