/*
 * Dismisses the owner's action dialog, then calls the host helper's image picker. It passes the
 * stored activity, the stored resultCode, a fixed 6 and the stored request code.
 */
package com.valleren.lx.scene.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.valleren.util.CommonHelper;

/**
 * The host's image picker opens for as many pictures as the dynamic still takes.
 */
class LocalPickClickListener implements View.OnClickListener {

	final ScDynamicPublishFragment owner;
	final Activity activity;
	final int resultCode;
	final int code;

	LocalPickClickListener(ScDynamicPublishFragment owner, Activity activity, int resultCode, int code) {
		this.owner = owner;
		this.activity = activity;
		this.resultCode = resultCode;
		this.code = code;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed first so it is not left open over the picker.
		owner.actionDialog.dismiss();
		CommonHelper.pickImages(activity, resultCode, 6, code);
	}
}
