/*
 * Click handler that opens the zodiac picker on the contact detail screen, but only when it was
 * constructed enabled.
 */
package com.valleren.contact;

import android.view.View;

class ZodiacClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	final boolean enabled;

	ZodiacClickListener(BaseContactDetail d, boolean e) {
		super();
		detail = d;
		enabled = e;
	}

	@Override
	public void onClick(View v) { 
		if (enabled) {
			detail.openZodiacPicker();
		}
	}

}
