/*
 * Turns the settings slide switch into a publish-limit update on ScSettingFragment: on sends 3 and
 * off sends 4.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.lx.servant.common.view.SlideSwitchListener;

/**
 * The owner's switch of who may publish: on lets approved applicants publish (limit 3), off only the owner (limit 4).
 */
class OnOffSwitchListener implements SlideSwitchListener {

	final ScSettingFragment owner;

	OnOffSwitchListener(ScSettingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSwitchOn() {
		// PublishLimitSuccessListener later treats a limit of 3 as opened and any other value as
		// closed.
		owner.updatePublishLimit(3);
	}

	@Override
	public void onSwitchOff() {
		owner.updatePublishLimit(4);
	}
}
