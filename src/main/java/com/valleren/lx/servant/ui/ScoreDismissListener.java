/*
 * Clears the session's show-score-tips flag whenever the score dialog is dismissed, so
 * checkScoreTips stops offering the tip.
 */
package com.valleren.lx.servant.ui;

import android.content.DialogInterface;

import com.valleren.lx.servant.manager.ServantSession;

class ScoreDismissListener implements DialogInterface.OnDismissListener {
	final HomeActivity activity;
	
	ScoreDismissListener(HomeActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		ServantSession.getInstance().setShowScoreTips(false);
	}
}
