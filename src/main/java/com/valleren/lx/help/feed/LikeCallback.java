/*
 * Turns the outcome of a praise request into messages on the click listener's handler. Each result
 * posts its own code, and a success first records the new praise state locally.
 */
package com.valleren.lx.help.feed;

import android.os.Message;

import com.android.volley.VolleyError;
import com.valleren.net.ResponseCallback;

class LikeCallback implements ResponseCallback<String> {
	final PraiseClickListener owner;
	final int state;

	LikeCallback(PraiseClickListener owner, int state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public void onTokenTimeout(long officeId) {
		Message msg = Message.obtain();
		msg.obj = officeId;
		msg.what = 10001;
		owner.handler.sendMessage(msg);
	}

	@Override
	public void onVolleyError(VolleyError error) {
		Message msg = Message.obtain();
		msg.what = 10002;
		owner.handler.sendMessage(msg);
	}

	@Override
	public void onSuccess(String t) {

		// Local praise data is updated before the message is posted, so whoever handles it sees
		// the change already made. The state is the 1 or -1 chosen by the click.
		ShoutFeedAdapter.updatePraise(owner.context, owner.accountId, state, owner.shout);

		Message msg = Message.obtain();
		msg.obj = owner.shout;
		msg.arg1 = state;
		msg.what = 10003;
		owner.handler.sendMessage(msg);
	}
}
