/*
 * Image-picker callback that passes the selected image URI to CustomImCreateAct.setCover. Click,
 * dismiss, update and error events are ignored, so a failed pick leaves the cover unchanged.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.util.SelectCallback;

/** The picked image becomes the room's cover (CustomImCreateAct keeps it, CustomImSettingAct uploads it). */
class CoverPickListener extends SelectCallback {

	private final CustomImCreateAct act;

	CoverPickListener(CustomImCreateAct act) {
		this.act = act;
	}

	@Override
	public void onSelect(String imageUri) {
		act.setCover(imageUri);
	}

	@Override
	public void onClick() {
	}

	@Override
	public void onDismiss() {
	}

	@Override
	public void onUpdate(String message) {
	}

	@Override
	public void onError(String error) {
	}
}
