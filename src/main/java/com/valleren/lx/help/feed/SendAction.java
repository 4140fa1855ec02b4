/*
 * Action ShoutSendPopup runs when its send text is clicked.
 */
package com.valleren.lx.help.feed;

public interface SendAction {
	public void onSend();
}
