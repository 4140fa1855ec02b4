/*
 * Buttons of the video size hint: button 1 saves the video_size_hinted flag so
 * VideoPickClickListener skips the hint later, button 2 leaves it unset; both then open the video
 * picker.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.SharedPreferences;

import com.valleren.lx.scene.account.AccountManager;
import com.valleren.view.TwoButtonCallback;

/**
 * The size hint read: "no more" keeps it from showing again; either way the video picker opens.
 */
class VideoSizeHintListener implements TwoButtonCallback {

	final ScDynamicPublishFragment owner;

	VideoSizeHintListener(ScDynamicPublishFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onBtn1Click() {
		SharedPreferences.Editor editor = AccountManager.getInstance().getPreferences().edit();
		editor.putBoolean("video_size_hinted", true);
		// commit writes the flag at once, before the picker opens, so the next tap already sees
		// it.
		editor.commit();
		ScDynamicPublishFragment.startVideoPick(owner.getActivity());
	}

	@Override
	public void onBtn2Click() {
		// The flag stays unset, so the hint shows again on the next pick.
		ScDynamicPublishFragment.startVideoPick(owner.getActivity());
	}
}
