/*
 * Turns the outcome of one praise request into a message for the click listener's handler. A token
 * timeout sends 10001 with the error code, and a Volley error sends 10002. Success sends 10003
 * with the shout and the action in arg1.
 */
package com.valleren.lx.happyplot;

import android.os.Message;

import com.android.volley.VolleyError;
import com.valleren.net.ResponseCallback;

class PraiseCallback implements ResponseCallback<String> {
	final PraiseClickListener clickListener;
	final int action;

	PraiseCallback(PraiseClickListener praiseClickListener, int action) {
		this.clickListener = praiseClickListener;
		this.action = action;
	}

	@Override
	public void onTokenTimeout(long errCode) {
		Message msg = Message.obtain();
		msg.obj = errCode;
		msg.what = 10001;
		clickListener.handler.sendMessage(msg);
	}

	@Override
	public void onVolleyError(VolleyError error) {
		Message msg = Message.obtain();
		msg.what = 10002;
		clickListener.handler.sendMessage(msg);
	}

	@Override
	public void onSuccess(String t) {
		// The in-memory praise list is updated before the message is posted, so the handler's
		// redraw already sees the change.
		PlotDetailAdapter.updatePraise(clickListener.context, clickListener.userId,
				action, clickListener.shout);
		Message msg = Message.obtain();
		msg.obj = clickListener.shout;
		msg.arg1 = action;
		msg.what = 10003;
		clickListener.handler.sendMessage(msg);
	}
}
