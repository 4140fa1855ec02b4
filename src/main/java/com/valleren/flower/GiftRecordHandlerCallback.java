/*
 * Relays the three outcomes of a gift record request to GiftManagerAct's handler as message codes:
 * 10004 carrying the GiftRecord, 10003 for a server error code, and 10018 for an HTTP failure.
 */
package com.valleren.flower;

import android.os.Message;

import com.valleren.net.LXHTTPException;

/**
 * Turns gift record results into handler messages.
 */
class GiftRecordHandlerCallback implements GiftCallback<GiftRecord>{

	final GiftManagerAct activity;

	GiftRecordHandlerCallback(GiftManagerAct activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorCode(int resultCode) {
		// The resultCode is dropped, so every server error code becomes the same 10003.
		activity.handler.sendEmptyMessage(10003);
	}

	@Override
	public void onSuccess(GiftRecord t) {
		Message msg = new Message();
		msg.what = 10004;
		msg.obj = t;
		// dispatchMessage runs the handler right away on the calling thread, not through the
		// message queue.
		activity.handler.dispatchMessage(msg);
	}

	@Override
	public void onHttpError(LXHTTPException e) {
		// HTTP failures use their own code 10018, but the handler shows the same toast as for
		// 10003.
		activity.handler.sendEmptyMessage(10018);
	}

}
