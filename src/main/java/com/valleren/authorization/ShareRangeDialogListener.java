/*
 * Routes the share range screen's top bar: the first button closes the activity, the third saves
 * through save, and the second does nothing.
 */
package com.valleren.authorization;

import android.view.View;

import com.valleren.view.TopBarListener;

class ShareRangeDialogListener implements TopBarListener {
	final ShareRangeAct shareRangeAct;
	ShareRangeDialogListener(ShareRangeAct shareRangeAct){
		this.shareRangeAct = shareRangeAct;
	}
	@Override
	public void onButton1Click(View view) {
		shareRangeAct.finish();

	}

	@Override
	public void onButton2Click(View view) {

	}

	@Override
	public void onButton3Click(View view) {
		shareRangeAct.save();
	}

}
