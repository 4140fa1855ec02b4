/*
 * Click handler that finishes the owning ActivityDialogStyle, closing the dialog-styled screen on
 * any click.
 */
package com.valleren.activity;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
	final ActivityDialogStyle owner;

	DialogCloseListener(ActivityDialogStyle owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.finish();
	}
}
