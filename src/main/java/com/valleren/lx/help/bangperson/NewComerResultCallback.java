/*
 * Listener given to RichRankApi.requestNewComer by NewComerAct.loadContacts. The whole reply body
 * goes to parseContacts, which posts its own success or failure message.
 */
package com.valleren.lx.help.bangperson;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Forwards new-user replies to parseContacts; errors become message 12.
 */
class NewComerResultCallback implements RequestListener {
	final NewComerAct activity;

	NewComerResultCallback(NewComerAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		activity.parseContacts(result);
	}

	@Override
	public void onError(LXHTTPException e) {
		// No toast is shown here; the handler shows it for message 12.
		activity.handler.obtainMessage(12).sendToTarget();
	}

}
