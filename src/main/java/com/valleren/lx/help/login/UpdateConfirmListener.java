/*
 * Buttons for the update prompt in UpdateAct. Confirm first broadcasts the clear-update action,
 * then sends an upgrade-client broadcast carrying the version under LXVersion through
 * CommonHelper, and finishes; cancel only finishes.
 */
package com.valleren.lx.help.login;

import android.content.Intent;

import com.valleren.util.CommonHelper;
import com.valleren.view.TwoButtonCallback;

class UpdateConfirmListener implements TwoButtonCallback {
	
	final UpdateAct updateAct;
	
	UpdateConfirmListener(UpdateAct updateAct){
		this.updateAct = updateAct;
	}

	@Override
	public void onBtn1Click() {
		updateAct.sendBroadcast(new Intent(
				"com.valleren.action.clear.update.client.office"));
		Intent intent = new Intent(
				"com.valleren.action.upgrade.client");
		intent.putExtra("LXVersion", updateAct.version);
		CommonHelper.sendLXBroadcastIntent(updateAct, intent);
		updateAct.finish();	
	}

	@Override
	public void onBtn2Click() {
		updateAct.finish();	
	}
}
