/*
 * Every answer, whatever its kind, leads to the same reload.
 */
package com.valleren.lxanything;

/**
 * A request for help was answered (agreed, refused or not at all): the list loads again.
 */
class HelpResponseReloadCallback implements HelpResponseListener {
	final HelpList activity;

	HelpResponseReloadCallback(HelpList activity) {
		this.activity = activity;
	}

	private void reload() {
		// isRefresh and a lastMsgId of 0 are set together, so paging restarts from the first page
		// and HelpHandler replaces the list.
		activity.isRefresh = true;
		activity.lastMsgId = 0;
		activity.requestDeeds();
	}

	@Override
	public void onAgree() {
		reload();
	}

	@Override
	public void onReject() {
		reload();
	}

	@Override
	public void onNoResponse() {
		reload();
	}
}
