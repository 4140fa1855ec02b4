package com.valleren.lx.scene.ui.fragment;

import android.view.View;

/**
 * The cancel button closes the pick dialog.
 */
class ClearClickListener implements View.OnClickListener {

	final ScDynamicPublishFragment owner;

	ClearClickListener(ScDynamicPublishFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.actionDialog.dismiss();
	}
}
