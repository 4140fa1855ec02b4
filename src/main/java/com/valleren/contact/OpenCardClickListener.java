/*
 * Opens CardDetailActivity from the contact detail screen on click, but only when the listener was
 * constructed with enabled true; otherwise clicks are ignored.
 */
package com.valleren.contact;

import android.content.Intent;
import android.view.View;

import com.valleren.qrcode.CardDetailActivity;

class OpenCardClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	final boolean enabled;
	
	OpenCardClickListener(BaseContactDetail detail, boolean enabled) {
		this.detail = detail;
		this.enabled = enabled;
	}
	
	@Override
	public void onClick(View v) {
		if (enabled) {
			Intent intent = new Intent(detail.activity, CardDetailActivity.class);
			detail.startActivity(intent);
		}
	}
}
