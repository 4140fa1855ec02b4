/*
 * Converts the agree/reject broadcast into listener calls; both extras default to true, so an
 * intent with neither extra calls onAgree.
 */
package com.valleren.lxanything;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HelpResponseReceiver extends BroadcastReceiver {
	private HelpResponseListener listener;

	public HelpResponseReceiver(HelpResponseListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isAgree = intent.getBooleanExtra(
				"deeds_key_is_agree", true);
		boolean isResponse = intent.getBooleanExtra(
				"deeds_key_help_response", true);
		// Agree plus response calls onAgree; no agree plus response calls onReject; any intent
		// with response false calls onNoResponse, whatever the agree value.
		if (isAgree && isResponse) {
			if (listener != null) {
				listener.onAgree();
			}
		} else if (!isAgree && isResponse) {
			if (listener != null) {
				listener.onReject();
			}
		} else {
			if (listener != null) {
				listener.onNoResponse();
			}
		}
	}
}
