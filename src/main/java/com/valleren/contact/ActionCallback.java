/*
 * Relays a page request's outcome to the contact detail screen: an error goes to its handler as
 * message 2, and a page result ends the flow.
 */
package com.valleren.contact;

import com.valleren.net.LXHTTPException;

class ActionCallback implements PageResultListener {
	final BaseContactDetail detail;
	final Runnable onDone;
	
	ActionCallback(BaseContactDetail detail, Runnable onDone) {
		this.detail = detail;
		this.onDone = onDone;
	}
	
	@Override
	public void onComplete(String response) {}

	@Override
	public void onError(LXHTTPException e) {
		detail.sendHandlerMessage(detail.handler, 2, e);
	}

	@Override
	public void onPageResult(String result, int responseCode) {
		// With no onDone action, profile changes are pushed before the screen closes.
		if (onDone != null) {
			onDone.run();
		} else {
			detail.pushProfileChanges();
			detail.finish();
		}
	}
}
