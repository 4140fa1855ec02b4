/*
 * Adds one more input row to the InvitePersonList screen on each click.
 */
package com.valleren.contact;

import android.view.View;

class InvitePersonClickListener implements View.OnClickListener {
	final InvitePersonList activity;

	InvitePersonClickListener(InvitePersonList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addInputRow();

	}
}
