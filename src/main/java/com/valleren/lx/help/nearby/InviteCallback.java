/*
 * Turns the cancel reply into a handler message. The trimmed body must parse as an int: "2" gives
 * 14, while "0", "-1", "ok", a null body or a network error all give 13.
 */
package com.valleren.lx.help.nearby;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Reply to cancelling greetings: a positive number posts 14 (deleted), anything else 13.
 */
class InviteCallback implements RequestListener {
	final NearByMeInvited owner;

	InviteCallback(NearByMeInvited owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(String response) {
		try {
			owner.handler.sendEmptyMessage(Integer.parseInt(response.trim()) > 0 ? 14 : 13);
		} catch (Exception e) {
			owner.handler.sendEmptyMessage(13);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		owner.handler.sendEmptyMessage(13);
	}
}
