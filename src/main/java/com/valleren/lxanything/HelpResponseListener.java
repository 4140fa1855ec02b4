/*
 * Three outcomes of a request for help, with one callback for each.
 */
package com.valleren.lxanything;

/**
 * Told by HelpResponseReceiver how a request for help was answered.
 */
interface HelpResponseListener {
	void onAgree();

	void onReject();

	void onNoResponse();
}
