/*
 * Turns request outcomes into messages for ReplyShoutHandler: 1013 on success, 1012 on token
 * timeout and 1011 on a Volley error. ReplyShoutHandler reports these as delete results, so the UI
 * work runs on the handler's thread.
 */
package com.valleren.lx.help.feed;

import android.os.Message;

import com.android.volley.VolleyError;
import com.valleren.net.ResponseCallback;

class ReplyRequestListener implements ResponseCallback<String> {
	final ReplyShout shout;

	ReplyRequestListener(ReplyShout replyShout) {
		this.shout = replyShout;
	}

	@Override
	public void onSuccess(String result) {
		Message message = new Message();
		message.what = 1013;
		shout.shoutHandler.sendMessage(message);
	}
	
	@Override
	public void onTokenTimeout(long status) {
		shout.shoutHandler.sendEmptyMessage(1012);
	}

	@Override
	public void onVolleyError(VolleyError error) {
		shout.shoutHandler.sendEmptyMessage(1011);
	}
}
