/*
 * Dialog button listener for RegAlienAct1 that does nothing, so the click gets no extra action.
 */
package com.valleren.register;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {

	final RegAlienAct1 activity;

	NoOpDialogClickListener(RegAlienAct1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// NO-OP
	}
}
