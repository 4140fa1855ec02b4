/*
 * Reports the outcome of an evaluation request to the screen's handler. On status 1, message 1
 * carries supportFlag in arg1. A bad status, bad JSON or a network error all send message 3.
 */
package com.valleren.lxanything;

import com.valleren.lxanything.model.DeedManager;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import org.json.JSONObject;

/**
 * The evaluation was taken ({s: 1, supportFlag}: whether the user supports the helper already):
 * handler 1 with that flag; else 3.
 */
class EvaluateCallback implements RequestListener {
	final EvaluateScoreAct activity;

	EvaluateCallback(EvaluateScoreAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.optInt("s") == 1) {
				activity.handler.obtainMessage(1, json.optInt("supportFlag"), 0).sendToTarget();
				// Deed listeners are told only on success, and only after the handler message has
				// been queued.
				DeedManager.getInstance().notifyDeedChanged();
				// Returning here skips the failure message below.
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(3);
	}
}
