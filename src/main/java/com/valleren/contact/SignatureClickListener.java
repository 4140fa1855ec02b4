/*
 * Click handler that opens the signature editor on the contact detail screen, but only when it was
 * constructed enabled.
 */
package com.valleren.contact;

import android.view.View;

class SignatureClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	final boolean enabled;

	SignatureClickListener(BaseContactDetail d, boolean e) {
		super();
		detail = d;
		enabled = e;
	}

	@Override
	public void onClick(View v) {
		if (enabled) {
			detail.editSignature();
		}
	}

}
