/*
 * Queries conversations, then posts message 1001 so that MainFragHandler builds the list adapter
 * on the handler's thread.
 */
package com.valleren.im;

class LoadConversationRunnable implements Runnable {
	final IMConverMainFrag fragment;

	LoadConversationRunnable(IMConverMainFrag frag) {
		fragment = frag;
	}

	@Override
	public void run() {
		fragment.queryConversations();
		fragment.handler.obtainMessage(1001).sendToTarget();
	}
}
