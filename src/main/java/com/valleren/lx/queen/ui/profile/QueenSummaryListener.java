/*
 * Shows the queen summary value, a Double, rounded to a whole number in the owner's
 * countryRichText. Success is not checked, and a null result leaves the text as it was.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response.Listener;
import com.valleren.lx.queen.model.BaseServerResponse;

class QueenSummaryListener implements Listener<BaseServerResponse<Double>> {

	final ConstellationHeaderView owner;

	QueenSummaryListener(ConstellationHeaderView owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(BaseServerResponse<Double> response) {
		// A null response is ignored and the previous text stays on screen.
		if (response == null) {
			return;
		}
		if (response.result != null) {
			// Math.round rounds half up, so 12.5 shows as "13" and 12.4 as "12".
			long roundedValue = Math.round(response.result);
			owner.countryRichText.setText(String.valueOf(roundedValue));
		}
	}
}
