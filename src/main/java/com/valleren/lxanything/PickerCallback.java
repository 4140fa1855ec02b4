/*
 * Ignores the picked value and reloads the user's info, so the profile shows what the server
 * holds; type is only stored.
 */
package com.valleren.lxanything;

/**
 * A value of the profile was picked: the profile asks for the identity again.
 */
class PickerCallback implements PickerDialog.Callback {
	final MeTabFragment fragment;
	final int type;

	PickerCallback(MeTabFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public void onPicked(String value) {
		fragment.requestMyInfo();
	}
}
