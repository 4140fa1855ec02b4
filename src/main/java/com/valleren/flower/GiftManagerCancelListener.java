/*
 * When the gift-manager dialog is cancelled, cancels the requests in the app's queue tagged with
 * the simple class name of the activity's context.
 */
package com.valleren.flower;

import android.content.DialogInterface;

import com.valleren.lianxi.LXApplication;

class GiftManagerCancelListener implements DialogInterface.OnCancelListener {

	final GiftManagerAct activity;

	GiftManagerCancelListener(GiftManagerAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		LXApplication.getInstance().getRequestQueue()
				.cancelAll(activity.context.getClass().getSimpleName());
	}
}
