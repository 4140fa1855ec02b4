/*
 * Finishes UpdateAct whenever its dialog is dismissed, so the activity closes along with the
 * dialog.
 */
package com.valleren.lx.help.login;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnDismissListener {
	
	final UpdateAct updateAct;
	
	UpdateDismissListener(UpdateAct updateAct){
		this.updateAct = updateAct;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		updateAct.finish();
	}
}
