/*
 * Maps the greeting request's integer reply to window messages. Any positive status is success
 * (12), -3 means the two are already friends (14), and other values or unparsable text fail (13).
 * A request error sends 11.
 */
package com.valleren.flower;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class SayHelloCallback implements RequestListener {
	final SayHelloClickListener parent;

	SayHelloCallback(SayHelloClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onComplete(String response) {
		try {
			int status = Integer.valueOf(response);
			if (status > 0) {
				parent.window.handler.sendEmptyMessage(12);
			} else {
				if (status == -3) {
					parent.window.handler.sendEmptyMessage(14);
				} else {
					parent.window.handler.sendEmptyMessage(13);
				}
			}
		} catch (Exception e) {
			parent.window.handler.sendEmptyMessage(13);
		}
	}

	@Override
	public void onError(LXHTTPException exception) {
		parent.window.handler.sendEmptyMessage(11);
	}
}
